/*
 * Draws one caption-styled line of text, red when isError is true and muted otherwise.
 */
package eu.calrenex.kmp.voiceaudio.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

@Composable
fun StatusLine(
    text: String,
    isError: Boolean,
) {
    // There is no empty-text check here, so callers decide whether the line shows.
    Text(
        text = text,
        color = if (isError) ArtyColors.correctionRed else ArtyColors.mutedText2,
        style = ArtyTheme.typography.caption,
    )
}
