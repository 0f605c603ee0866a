/*
 * Shows the two muted body-text notes the topics screen can show when there is nothing to list:
 * one for an empty language level and one for an empty day. Each has a preview that renders it
 * inside ArtyTheme.
 */
package eu.calrenex.kmp.speaking.ui.topics.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_no_topics
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_nothing_today

import org.jetbrains.compose.resources.stringResource

@Composable
fun EmptyLevelNote(level: LanguageLevel, modifier: Modifier = Modifier) {
    // The level's code is passed as the format argument of speaking_no_topics, so the preview
    // below fills it with B2's code.
    Text(
        text = stringResource(Res.string.speaking_no_topics, level.code),
        modifier = modifier,
        color = ArtyColors.mutedText1,
        style = ArtyTheme.typography.body,
    )
}

@Composable
fun NothingTodayNote(modifier: Modifier = Modifier) {
    // This uses the same colour and style as EmptyLevelNote so both notes look alike, but this
    // string takes no argument.
    Text(
        text = stringResource(Res.string.speaking_nothing_today),
        modifier = modifier,
        color = ArtyColors.mutedText1,
        style = ArtyTheme.typography.body,
    )
}

// region previews

@Preview(widthDp = 480)
@Composable
private fun EmptyLevelNotePreview() {
    ArtyTheme {
        EmptyLevelNote(level = LanguageLevel.B2)
    }
}

@Preview(widthDp = 480)
@Composable
private fun NothingTodayNotePreview() {
    ArtyTheme {
        NothingTodayNote()
    }
}

// endregion previews
