/*
 * Maps a list index to its item's content type; an out-of-range index throws.
 */
package eu.calrenex.kmp.speaking.ui.topics

class ItemContentType(
  private val contentType: (Any?) -> Any?,
  private val items: List<Any?>,
) : Function1<Int, Any?> {
  override fun invoke(it: Int): Any? = contentType(items[it])
}
