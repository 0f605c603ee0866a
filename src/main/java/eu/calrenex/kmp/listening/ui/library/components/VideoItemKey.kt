package eu.calrenex.kmp.listening.ui.library.components

/** Lazy-list key derived from [key] over [items]. */
class VideoItemKey(private val key: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    /**
     * An index outside the bounds of the items list throws, since the lookup is unchecked.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
