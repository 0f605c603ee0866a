/*
 * Maps a list index to its item's key through the wrapped function.
 */
package eu.calrenex.kmp.speaking.ui.topics

class ItemKeyAt(
  private val key: (Any?) -> Any?,
  private val items: List<Any?>,
) : Function1<Int, Any?> {
  override fun invoke(it: Int): Any? = key(items[it])
}
