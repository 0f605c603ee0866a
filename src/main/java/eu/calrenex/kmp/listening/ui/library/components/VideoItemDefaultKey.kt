package eu.calrenex.kmp.listening.ui.library.components

/** Null lazy-list key (the default when no `key` selector is given). */
object VideoItemDefaultKey : (Any?) -> Any? {
    /**
     * Ignores its argument and always returns null, so no item gets a custom key.
     */
    override fun invoke(item: Any?): Any? = null
}
