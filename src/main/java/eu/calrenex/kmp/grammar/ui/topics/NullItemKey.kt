/*
 * Gives every item a null key, whatever item it receives.
 */
package eu.calrenex.kmp.grammar.ui.topics

internal object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
