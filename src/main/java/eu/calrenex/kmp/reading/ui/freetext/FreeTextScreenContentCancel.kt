/*
 * Adapts a FreeTextActions into a plain () -> Unit that calls its cancel.
 */
package eu.calrenex.kmp.reading.ui.freetext

/** Forwards to [FreeTextActions.cancel]. */
internal class FreeTextScreenContentCancel(
  private val receiver: FreeTextActions,
) : Function0<Unit> {
  override fun invoke(): Unit = receiver.cancel()
}
