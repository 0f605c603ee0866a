package eu.calrenex.kmp.llm.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * Horizontal row that places an action button on the left and an optional
 * caption to its right. The caption is only shown when [message] is not blank.
 *
 * The caller supplies its own button composable.
 */
@Composable
public fun ActionRow(
  message: String,
  modifier: Modifier = Modifier,
  messageColor: Color = ArtyColors.mutedText2,
  button: @Composable () -> Unit,
) {
  Row(
    modifier = modifier.fillMaxWidth().padding(horizontal = ArtyTheme.spacing.space16, vertical = ArtyTheme.spacing.space14),
    horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space14),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    button()
    // isNotBlank also hides whitespace-only text; with no caption, spacedBy adds no gap after the
    // button.
    if (message.isNotBlank()) {
      // weight(1f) gives the caption only the width left after the button, so long text wraps
      // instead of squeezing the button.
      Text(
        text = message,
        modifier = Modifier.weight(1f),
        color = messageColor,
        style = ArtyTheme.typography.caption,
      )
    }
  }
}
