/*
 * Renders the onboarding theme step as one selectable card per ThemePreference. Each card is
 * titled by label and described by description, and both come from string resources. The caller
 * controls the selection: the card equal to selected is highlighted, and a click reports that
 * preference through onSelect.
 */
package eu.calrenex.kmp.onboarding.ui.steps

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.onboarding.ui.components.OptionCard
import eu.calrenex.kmp.onboarding.ui.components.OptionGrid
import eu.calrenex.kmp.onboarding.ui.generated.resources.Res
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_theme_dark
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_theme_dark_description
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_theme_light
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_theme_light_description
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_theme_system
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_theme_system_description
import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import org.jetbrains.compose.resources.stringResource

@Composable
fun ThemeStep(
  selected: ThemePreference,
  onSelect: (ThemePreference) -> Unit,
  modifier: Modifier = Modifier,
) {
  OptionGrid(modifier = modifier) {
    // Cards follow the enum's declaration order. A new entry also needs a branch in label and in
    // description, because both are exhaustive when expressions.
    ThemePreference.entries.forEach { preference ->
      OptionCard(
        title = preference.label(),
        subtitle = preference.description(),
        selected = preference == selected,
        onClick = { onSelect(preference) },
      )
    }
  }
}

@Composable
private fun ThemePreference.label(): String = when (this) {
  ThemePreference.SYSTEM -> stringResource(Res.string.onboarding_theme_system)
  ThemePreference.LIGHT -> stringResource(Res.string.onboarding_theme_light)
  ThemePreference.DARK -> stringResource(Res.string.onboarding_theme_dark)
}

/**
 * This maps each entry to the description resource that pairs with its label in the function
 * above, so keep the two when blocks in step.
 */
@Composable
private fun ThemePreference.description(): String = when (this) {
  ThemePreference.SYSTEM -> stringResource(Res.string.onboarding_theme_system_description)
  ThemePreference.LIGHT -> stringResource(Res.string.onboarding_theme_light_description)
  ThemePreference.DARK -> stringResource(Res.string.onboarding_theme_dark_description)
}
