/*
 * Maps an index to the key computed for the item at that index.
 */
package eu.calrenex.kmp.grammar.ui.topics

internal class TopicKeyAt(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
