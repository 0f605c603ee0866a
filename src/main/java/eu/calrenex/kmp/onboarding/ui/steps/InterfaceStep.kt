/*
 * Renders the onboarding step for choosing the interface language, with one card per
 * InterfaceLanguage entry. The step keeps no state of its own. The caller passes the current
 * selection and gets the chosen entry back through onSelect, so the highlight moves only once the
 * caller updates selected.
 */
package eu.calrenex.kmp.onboarding.ui.steps

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.onboarding.ui.components.OptionCard
import eu.calrenex.kmp.onboarding.ui.components.OptionGrid
import eu.calrenex.kmp.onboarding.ui.generated.resources.Res
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_language_english
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_language_german
import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage
import org.jetbrains.compose.resources.stringResource

@Composable
fun InterfaceStep(
  selected: InterfaceLanguage,
  onSelect: (InterfaceLanguage) -> Unit,
  modifier: Modifier = Modifier,
) {
  OptionGrid(modifier = modifier) {
    // Iterating entries gives every enum value a card. Because localizedName is an exhaustive when
    // expression, a new entry also needs a branch there.
    InterfaceLanguage.entries.forEach { language ->
      OptionCard(
        title = language.nativeName,
        subtitle = language.localizedName(),
        selected = language == selected,
        onClick = { onSelect(language) },
      )
    }
  }
}

@Composable
private fun InterfaceLanguage.localizedName(): String = when (this) {
  InterfaceLanguage.ENGLISH ->
    stringResource(Res.string.onboarding_language_english)
  InterfaceLanguage.GERMAN ->
    stringResource(Res.string.onboarding_language_german)
}
