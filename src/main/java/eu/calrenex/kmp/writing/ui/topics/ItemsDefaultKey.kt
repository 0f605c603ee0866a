package eu.calrenex.kmp.writing.ui.topics

/** Default per-item lookup that yields no value for any item. */
object ItemsDefaultKey : (Any?) -> Nothing? {
    /**
     * Returning null for every item leaves the grid to fall back on its own default for that item.
     */
    override fun invoke(item: Any?): Nothing? = null
}
