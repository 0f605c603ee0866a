package eu.calrenex.kmp.listening.ui.library.components

/** Content-type derived from [contentType] over [items]. */
class VideoGridContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Applies contentType to the element at index; the index must be within the bounds of items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
