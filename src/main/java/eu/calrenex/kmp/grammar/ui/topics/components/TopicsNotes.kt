/*
 * Two composables each show one line of muted body-style text from a string resource.
 * EmptyLevelNote fills its resource with the level's code, and NothingTodayNote uses its resource
 * as is. Both pass the caller's modifier straight to Text, so the caller controls layout.
 */
package eu.calrenex.kmp.grammar.ui.topics.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.ui.generated.resources.Res
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_no_topics
import eu.calrenex.kmp.grammar.ui.generated.resources.grammar_nothing_today
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun EmptyLevelNote(level: LanguageLevel, modifier: Modifier = Modifier) {
    // level.code fills the format argument of grammar_no_topics, so that resource must expect
    // exactly one argument.
    Text(
        text = stringResource(Res.string.grammar_no_topics, level.code),
        style = ArtyTheme.typography.body,
        color = ArtyColors.mutedText1,
        modifier = modifier,
    )
}

@Composable
internal fun NothingTodayNote(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(Res.string.grammar_nothing_today),
        style = ArtyTheme.typography.body,
        color = ArtyColors.mutedText1,
        modifier = modifier,
    )
}
