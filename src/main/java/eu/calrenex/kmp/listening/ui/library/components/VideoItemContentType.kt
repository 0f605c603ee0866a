package eu.calrenex.kmp.listening.ui.library.components

/** Lazy-list content-type derived from [contentType] over [items]. */
class VideoItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * The index is expected to be within the bounds of the items list; each element is passed
     * unchanged to contentType.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
