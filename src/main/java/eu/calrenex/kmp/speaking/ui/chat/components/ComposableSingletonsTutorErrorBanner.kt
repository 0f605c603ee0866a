/*
 * Holds one composable lambda that shows TutorErrorBanner for an unreachable failure with a retry
 * that does nothing, assigned once when the object initializes.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.llm.TutorFailure

// Preview content for TutorErrorBanner.
internal object `ComposableSingletons$TutorErrorBannerKt` {
  internal var `lambda$2140831284`: @Composable () -> Unit
    private set

  init {
    `lambda$2140831284` = {
      TutorErrorBanner(
        failure=TutorFailure.Unreachable,
        onRetry={}
      )
    }
  }
}
