package eu.calrenex.kmp.listening.ui.library.components

/**
 * Null lazy-grid key (the default when no `key` selector is given).
 */
object VideoGridDefaultKey : (Any?) -> Any? {
    /**
     * Always yields null, leaving grid items without custom keys.
     */
    override fun invoke(item: Any?): Any? = null
}
