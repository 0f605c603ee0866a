/*
 * Adapts a FreeTextActions into a plain () -> Unit that calls its readText.
 */
package eu.calrenex.kmp.reading.ui.freetext

/** Forwards to [FreeTextActions.readText]. */
internal class FreeTextScreenContentReadText(
  private val receiver: FreeTextActions,
) : Function0<Unit> {
  override fun invoke(): Unit = receiver.readText()
}
