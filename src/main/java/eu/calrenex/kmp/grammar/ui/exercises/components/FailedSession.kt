/*
 * Shows a tutor failure as one full-width line of red body text, worded by the failure's
 * readableMessage extension.
 */
package eu.calrenex.kmp.grammar.ui.exercises.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.llm.readableMessage

// A failed-session notice: the failure's readable message in red, never a raw
// exception.
@Composable
internal fun FailedSession(failure: TutorFailure, modifier: Modifier = Modifier) {
    // fillMaxWidth is appended after the caller's modifier, so the text spans whatever width that
    // modifier leaves.
    Text(
        failure.readableMessage(),
        color = ArtyColors.correctionRed,
        style = ArtyTheme.typography.body,
        modifier = modifier.fillMaxWidth(),
    )
}
