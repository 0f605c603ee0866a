/*
 * Shows a settings row for choosing how long a silence ends the person's turn: a title, a
 * segmented control and a hint, stacked in a Column. The row keeps no state of its own. It draws
 * [selected] and reports taps through onSelect, so the shown choice changes only when the caller
 * passes a new value back. secondsLabel formats both the segment labels and the hint's argument,
 * so the two always read the same for one EndOfTurn.
 */
package eu.calrenex.kmp.voiceaudio.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import eu.calrenex.kmp.design.components.atoms.ArtySegmentedControl
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.voiceaudio.settings.EndOfTurn
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.Res
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_end_of_turn_hint
import eu.calrenex.kmp.voiceaudio.ui.generated.resources.settings_audio_end_of_turn_title
import eu.calrenex.kmp.voiceaudio.ui.secondsLabel
import org.jetbrains.compose.resources.stringResource

/**
 * How much silence ends the person's turn: a title, one segment per [EndOfTurn] in its seconds,
 * and a hint naming the current choice. The pick goes to [onSelect].
 */
@Composable
fun EndOfTurnRow(
    selected: EndOfTurn,
    onSelect: (EndOfTurn) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row fills the width it is given, with the settings rows' padding; spacedBy puts the same
    // gap between title, segments and hint.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = ArtyTheme.spacing.space16, vertical = ArtyTheme.spacing.space14),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
    ) {
        Text(
            text = stringResource(Res.string.settings_audio_end_of_turn_title),
            color = ArtyColors.inkText,
            fontWeight = FontWeight.SemiBold,
            style = ArtyTheme.typography.body,
        )
        // Segment i is EndOfTurn.entries[i] both ways.
        ArtySegmentedControl(
            options = EndOfTurn.entries.map(::secondsLabel),
            selectedIndex = EndOfTurn.entries.indexOf(selected),
            onSelect = { index -> onSelect(EndOfTurn.entries[index]) },
        )
        // The hint is filled with the selected entry's own label, so it changes together with the
        // highlighted segment whenever the caller passes a new selection.
        Text(
            text = stringResource(Res.string.settings_audio_end_of_turn_hint, secondsLabel(selected)),
            color = ArtyColors.mutedText2,
            style = ArtyTheme.typography.caption,
        )
    }
}
