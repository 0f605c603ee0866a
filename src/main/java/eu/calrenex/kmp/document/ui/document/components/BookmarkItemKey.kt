/*
 * Wraps a per-item key selector so it can be looked up by index.
 */
package eu.calrenex.kmp.document.ui.document.components

class BookmarkItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
