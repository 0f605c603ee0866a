/*
 * Shows onboarding choices as grids of option cards, one grid for picking a language from a given
 * list and one for picking a level from every LanguageLevel entry. Taps go to the caller's
 * onSelect. The card equal to selected is highlighted, and when selected is null no card is.
 */
package eu.calrenex.kmp.onboarding.ui.steps

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import eu.calrenex.kmp.onboarding.ui.localizedName
import eu.calrenex.kmp.onboarding.ui.components.OptionCard
import eu.calrenex.kmp.onboarding.ui.components.OptionGrid
import eu.calrenex.kmp.settings.domain.language.Language
import eu.calrenex.kmp.settings.domain.language.LanguageLevel

@Composable
fun LanguageStep(
    languages: List<Language>,
    selectable: Set<Language>,
    selected: Language?,
    onSelect: (Language) -> Unit,
    modifier: Modifier = Modifier,
) {
    OptionGrid(modifier = modifier) {
        // Languages missing from selectable are still shown but disabled. Click lambdas are
        // remembered per onSelect and ordinal, so each card keeps the same callback across
        // recompositions.
        languages.forEach { language ->
            OptionCard(
                title = language.nativeName,
                subtitle = language.localizedName(),
                selected = language == selected,
                enabled = language in selectable,
                onClick = remember(onSelect, language.ordinal) { { onSelect(language) } },
            )
        }
    }
}

@Composable
fun LevelStep(
    selected: LanguageLevel?,
    onSelect: (LanguageLevel) -> Unit,
    modifier: Modifier = Modifier,
) {
    OptionGrid(modifier = modifier) {
        // Levels follow enum declaration order. No enabled value is passed, so OptionCard's
        // default applies.
        LanguageLevel.entries.forEach { level ->
            OptionCard(
                title = level.code,
                subtitle = level.blurb,
                selected = level == selected,
                onClick = remember(onSelect, level.ordinal) { { onSelect(level) } },
            )
        }
    }
}
