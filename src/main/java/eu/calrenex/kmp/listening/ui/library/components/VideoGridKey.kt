package eu.calrenex.kmp.listening.ui.library.components

/** Lazy-grid key derived from [key] over [items]. */
class VideoGridKey(private val key: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    /**
     * Looks up the element at the given index and applies key to it; an invalid index throws.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
