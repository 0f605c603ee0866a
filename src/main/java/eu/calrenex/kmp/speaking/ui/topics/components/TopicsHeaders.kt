/*
 * Builds two header rows for a topics screen on top of the shared HeaderRow. One shows only an
 * audio-settings icon button, and the other shows a "today" label beside a history icon button.
 * Both call back to caller-supplied navigation lambdas and add HEADER_GAP padding after the
 * caller's modifier. Previews render each header at 1440dp width inside ArtyTheme.
 */
package eu.calrenex.kmp.speaking.ui.topics.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.components.atoms.ArtyIconButton
import eu.calrenex.kmp.design.components.molecules.HeaderRow
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_audio_settings
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_other_days
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_today
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_today_count

import org.jetbrains.compose.resources.stringResource

// Spacing applied around the header rows.
val HEADER_GAP = 18.dp

// Top header row with the audio-settings action.
@Composable
fun TopicsHeader(
    onNavigateToAudioSettings: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The leading slot is left empty, so this row shows only its action. The gap is bottom-only
    // and is chained after the caller's modifier.
    HeaderRow(
        modifier = modifier.padding(bottom = HEADER_GAP),
        actions = {
            ArtyIconButton(
                icon = ArtyIcons.audioSettings,
                contentDescription = stringResource(Res.string.speaking_audio_settings),
                onClick = onNavigateToAudioSettings,
            )
        },
        leading = {},
    )
}

// Today header — "Today" label (with the count when non-zero) and a calendar action.
@Composable
fun TodayHeader(
    count: Int,
    onNavigateToHistory: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The gap here is vertical, adding space above and below, unlike the bottom-only gap of
    // TopicsHeader.
    HeaderRow(
        modifier = modifier.padding(vertical = HEADER_GAP),
        actions = {
            ArtyIconButton(
                icon = ArtyIcons.date,
                contentDescription = stringResource(Res.string.speaking_other_days),
                onClick = onNavigateToHistory,
            )
        },
        leading = {
            val todayLabel =
                if (count == 0) {
                    // Only an exact zero gets the plain label. Any other value, negative included,
                    // takes the counted branch.
                    stringResource(Res.string.speaking_today)
                } else {
                    // The count is passed as the format argument, so count = 5 yields the counted
                    // string filled with 5.
                    stringResource(Res.string.speaking_today_count, count)
                }
            Text(
                text = todayLabel,
                color = MaterialTheme.colorScheme.onBackground,
                style = ArtyTheme.typography.cardTitle,
            )
        },
    )
}

// ---------- Previews ----------

@Preview(widthDp = 1440)
@Composable
private fun TopicsHeaderPreview() {
    ArtyTheme {
        TopicsHeader(onNavigateToAudioSettings = {})
    }
}

@Preview(widthDp = 1440)
@Composable
private fun TodayHeaderPreview() {
    // ArtyTheme supplies the theme that the label's text style is read from.
    ArtyTheme {
        // A count of 5 exercises the counted-label branch.
        TodayHeader(count = 5, onNavigateToHistory = {})
    }
}

@Preview(widthDp = 1440)
@Composable
private fun TodayHeaderEmptyPreview() {
    ArtyTheme {
        // A count of 0 exercises the plain-label branch.
        TodayHeader(count = 0, onNavigateToHistory = {})
    }
}
