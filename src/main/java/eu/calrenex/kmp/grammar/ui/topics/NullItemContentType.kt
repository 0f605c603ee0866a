/*
 * Reports no content type for any item by always returning null.
 */
package eu.calrenex.kmp.grammar.ui.topics

internal object NullItemContentType : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
