package eu.calrenex.kmp.reading.ui.freetext

/** A [FreeTextActions] that does nothing — for previews of [FreeTextScreen]'s content alone. */
object NoFreeTextActions : FreeTextActions {
  /**
   * Every intent is ignored, so previews never reach a view model.
   */
  override fun onTextChange(text: String) = Unit
  override fun readText() = Unit
  override fun cancel() = Unit
}
