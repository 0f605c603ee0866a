/*
 * Adapts a FreeTextActions into a (String) -> Unit passing each string unchanged to onTextChange.
 */
package eu.calrenex.kmp.reading.ui.freetext

/** Forwards to [FreeTextActions.onTextChange]. */
internal class FreeTextScreenContentOnTextChange(
  private val receiver: FreeTextActions,
) : Function1<String, Unit> {
  override fun invoke(text: String): Unit = receiver.onTextChange(text)
}
