/*
 * Renders the recognition-test part of the personalisation settings from one
 * PersonalisationUiState. A header row holds the title and the Test button. Below it come up to
 * three optional lines: the live partial, the heard text and a status caption. The row holds no
 * state of its own. Taps are only forwarded to onToggleTest, and the row reflects any change when
 * it is recomposed with a new state.
 */
package eu.calrenex.kmp.settings.ui.personalisation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_test_title
import eu.calrenex.kmp.settings.ui.personalisation.PersonalisationUiState
import eu.calrenex.kmp.settings.ui.personalisation.testButtonLabel
import eu.calrenex.kmp.settings.ui.personalisation.testStatus
import org.jetbrains.compose.resources.stringResource

/**
 * Recognition-test row: the Test button plus the live partial, the heard text and the
 * current test status.
 */
@Composable
fun RecognitionTestRow(
    state: PersonalisationUiState,
    onToggleTest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so anything it sets wraps the full width and
    // theme padding added here.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = ArtyTheme.spacing.space16, vertical = ArtyTheme.spacing.space14),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space14),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width the button leaves over, which pushes the
            // button to the end edge.
            Text(
                text = stringResource(Res.string.settings_test_title),
                modifier = Modifier.weight(1f),
                style = ArtyTheme.typography.body,
                color = ArtyColors.inkText,
                fontWeight = FontWeight.SemiBold,
            )
            // The button is disabled whenever isMicrophoneAvailable is false, whether or not a
            // test is running.
            ArtyButton(
                text = state.testButtonLabel(),
                onClick = onToggleTest,
                enabled = state.isMicrophoneAvailable,
            )
        }

        // Live partial only while the test runs; the final heard text stays once available.
        if (state.test.isRunning && state.test.partial.isNotEmpty()) {
            // The muted colour and normal weight set the changing partial apart from the bold
            // final heard text below.
            Text(text = state.test.partial, style = ArtyTheme.typography.body, color = ArtyColors.mutedText1)
        }
        if (state.test.heard.isNotEmpty()) {
            // This is not gated on isRunning, so the heard text stays after the test stops, and an
            // empty string hides it.
            Text(
                text = state.test.heard,
                style = ArtyTheme.typography.body,
                color = ArtyColors.inkText,
                fontWeight = FontWeight.SemiBold,
            )
        }

        // When testStatus returns null the caption is left out entirely rather than shown blank.
        state.testStatus()?.let { status ->
            Text(
                text = status,
                style = ArtyTheme.typography.caption,
                // A listening failure reads as an error, not info — tint it Correction red.
                color = if (state.listening.failure != null) ArtyColors.correctionRed else ArtyColors.mutedText2,
            )
        }
    }
}
