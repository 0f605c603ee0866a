/*
 * Lays out one label and value pair of the level meter in a single Row: a caption-styled label,
 * then a semi-bold body value.
 */
package eu.calrenex.kmp.voiceaudio.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/** One readout of the level meter: a muted [label] and its [value]. */
@Composable
fun Reading(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
) {
    // The two texts use different type styles, so they are centred vertically against each other.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label is muted so that the value stands out.
        Text(text = label, color = ArtyColors.mutedText2, style = ArtyTheme.typography.caption)
        Text(text = value, color = ArtyColors.inkText, fontWeight = FontWeight.SemiBold, style = ArtyTheme.typography.body)
    }
}
