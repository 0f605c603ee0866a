package eu.calrenex.kmp.grammar.ui.history

/**
 * Maps an item index to the content type of the item at that index.
 */
internal class AttemptHistoryScreenContentItemsDefault3(
  private val contentType: (Any?) -> Any?,
  private val items: List<Any?>,
) : Function1<Any?, Any?> {
  /**
   * Throws IndexOutOfBoundsException when index is outside 0 until items.size.
   */
  operator fun invoke(index: Int): Any? {
    val item = items[index]
    return contentType(item)
  }

  /**
   * Casting to Number and calling toInt turns 2.7 into index 2; a non-number throws
   * ClassCastException.
   */
  override operator fun invoke(p1: Any?) = invoke((p1 as Number).toInt())
}
