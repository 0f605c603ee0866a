/*
 * Renders two muted body-text notes for empty writing screens: one names the language level that
 * has no briefs, and one covers a day with nothing scheduled. Both share the same colour and
 * typography, and the previews show each inside ArtyTheme at a wide desktop width.
 */
package eu.calrenex.kmp.writing.ui.topics.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_no_briefs
import eu.calrenex.kmp.writing.ui.generated.resources.writing_nothing_today

import org.jetbrains.compose.resources.stringResource

/**
 * Empty-state blurb for a level with no briefs. Uses the
 * `writing_no_briefs` template, formatted with the level code.
 */
@Composable
fun EmptyLevelNote(level: LanguageLevel, modifier: Modifier = Modifier) {
    // The caller's modifier is passed straight to Text, so any padding or alignment comes from the
    // parent layout.
    Text(
        text = stringResource(Res.string.writing_no_briefs, level.code),
        modifier = modifier,
        color = ArtyColors.mutedText1,
        style = ArtyTheme.typography.body,
    )
}

/** "Nothing today" note. */
@Composable
fun NothingTodayNote(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(Res.string.writing_nothing_today),
        modifier = modifier,
        color = ArtyColors.mutedText1,
        style = ArtyTheme.typography.body,
    )
}

@Preview(widthDp = 1440)
@Composable
private fun EmptyLevelNotePreview() = ArtyTheme {
    // B1 is only a sample level, and its code is the value formatted into the template.
    EmptyLevelNote(LanguageLevel.B1)
}

@Preview(widthDp = 1440)
@Composable
private fun NothingTodayNotePreview() = ArtyTheme {
    NothingTodayNote()
}
