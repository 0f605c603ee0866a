package eu.calrenex.kmp.grammar.ui.history

/**
 * Maps an item index to the key of the item at that index.
 */
internal class AttemptHistoryScreenContentItemsDefault2(
  private val key: (Any?) -> Any?,
  private val items: List<Any?>,
) : Function1<Any?, Any?> {
  /**
   * Throws IndexOutOfBoundsException when index is outside 0 until items.size.
   */
  operator fun invoke(index: Int): Any? {
    val item = items[index]
    return key(item)
  }

  /**
   * The untyped entry point requires a Number; anything else throws ClassCastException, and a Long
   * or Double is truncated by toInt.
   */
  override operator fun invoke(p1: Any?) = invoke((p1 as Number).toInt())
}
