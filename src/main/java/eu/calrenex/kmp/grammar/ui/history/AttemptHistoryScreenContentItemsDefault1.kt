package eu.calrenex.kmp.grammar.ui.history

/**
 * Default content type for the attempt items: every item has none.
 */
internal object AttemptHistoryScreenContentItemsDefault1 : Function1<Any?, Nothing?> {
  /**
   * Returning null gives every item the same content type.
   */
  override operator fun invoke(it: Any?) = null
}
