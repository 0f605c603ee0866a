/*
 * Holds one composable lambda that renders a fixed sample German sentence through QuotedGerman.
 */
package eu.calrenex.kmp.dictionary.ui.common

import androidx.compose.runtime.Composable

object `ComposableSingletons$QuotedGermanKt` {
  internal val `lambda$920032125`: @Composable () -> Unit = {
    QuotedGerman(text = "Die Häuser am Fluss standen leer.")
  }
}
