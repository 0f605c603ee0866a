/*
 * Draws one settings row: a title, an optional caption below it and a trailing switch. The row
 * keeps no state of its own. The caller passes `checked` in, and `onCheckedChange` only reports a
 * tap, so the switch moves only when the caller updates `checked`.
 */
package eu.calrenex.kmp.design.components.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

@Composable
fun SwitchRow(
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so any padding it adds sits outside the row's own
    // fill-width and inner padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = ArtyTheme.spacing.space16,
                vertical = ArtyTheme.spacing.space14,
            ),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space14),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // `weight(1f)` gives the text column all the width the switch leaves. Long titles wrap
        // instead of pushing the switch off the edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = ArtyTheme.typography.body,
                color = if (checked) ArtyColors.inkText else ArtyColors.mutedText2,
                fontWeight = FontWeight.SemiBold,
            )
            // A blank or whitespace-only description adds no caption and no top gap.
            if (description.isNotBlank()) {
                Text(
                    text = description,
                    style = ArtyTheme.typography.caption,
                    color = ArtyColors.mutedText2,
                    modifier = Modifier.padding(top = ArtyTheme.spacing.space12),
                )
            }
        }
        // `onCheckedChange` receives the new value the switch requests, not the current one.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.padding(end = DROPDOWN_CONTENT_INSET),
            colors = SwitchDefaults.colors(
                checkedThumbColor = ArtyColors.inkSurface,
                checkedTrackColor = ArtyColors.goldAccent,
                checkedBorderColor = ArtyColors.goldAccent,
                uncheckedThumbColor = ArtyColors.mutedText2,
                uncheckedTrackColor = ArtyColors.segmentedTrack,
                uncheckedBorderColor = ArtyColors.hairlineBorder,
            ),
        )
    }
}
