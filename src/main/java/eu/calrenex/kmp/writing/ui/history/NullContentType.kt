package eu.calrenex.kmp.writing.ui.history

// Default content type of a list item: none.
object NullContentType : (Any?) -> Nothing? {
    /**
     * Every item gets the same null type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
