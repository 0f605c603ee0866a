/*
 * Returns null as the key for any item, whatever its value.
 */
package eu.calrenex.kmp.speaking.ui.topics

object NullItemKey : Function1<Any?, Nothing?> {
  override fun invoke(it: Any?): Nothing? = null
}
