/*
 * Maps a list index to the content type of the item stored there.
 */
package eu.calrenex.kmp.grammar.ui.topics

internal class AttemptContentTypeAt(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
