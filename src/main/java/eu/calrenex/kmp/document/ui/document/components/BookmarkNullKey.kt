package eu.calrenex.kmp.document.ui.document.components

// Default selector used when no explicit key or content type is given.
object BookmarkNullKey : (Any?) -> Any? {
    /**
     * Maps every item to null, so no item differs from another by key or content type.
     */
    override fun invoke(item: Any?): Any? = null
}
