/*
 * Holds one shared composable lambda that draws NothingTodayNote, so every caller reuses the same
 * instance instead of building a new one.
 */
package eu.calrenex.kmp.speaking.ui.topics

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.speaking.ui.topics.components.NothingTodayNote

object ComposableSingletonsTopicsScreenKt {
  internal val lambdaNothingTodayNote: @Composable () -> Unit =
    @Composable {
      NothingTodayNote()
    }
}
