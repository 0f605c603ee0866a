/*
 * Holds two shared composable lambdas. The first shows a sample German sentence in muted body text
 * and needs a ColumnScope receiver. The second shows a DictionarySidePanel titled "Dictionary" and
 * passes the first lambda as the panel's content.
 */
package eu.calrenex.kmp.dictionary.ui.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

object `ComposableSingletons$DictionarySidePanelKt` {
  /**
   * Because of its ColumnScope receiver, this lambda can only be called where a ColumnScope is
   * available, which is why it matches the panel's content parameter.
   */
  internal val `lambda$_1500000367`: @Composable ColumnScope.() -> Unit = {
    Text(
      text = "Die Häuser am Fluss standen leer.",
      style = ArtyTheme.typography.body,
      color = ArtyColors.mutedText3,
    )
  }

  /**
   * Panel with a no-op hide callback, so hiding it changes nothing.
   */
  internal val `lambda$_179536313`: @Composable () -> Unit = {
    DictionarySidePanel(
      title = "Dictionary",
      onHide = {},
      content = `lambda$_1500000367`,
    )
  }
}
