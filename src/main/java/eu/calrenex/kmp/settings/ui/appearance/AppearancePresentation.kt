/*
 * Maps each ThemePreference to its label, its description line and its icon for the theme picker.
 * Each when names every value with no else, so a new preference does not compile until all three
 * mappings cover it. Label and description read string resources and must run in a composable. The
 * icon lookup is a plain function that can be called anywhere.
 */
package eu.calrenex.kmp.settings.ui.appearance

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_theme_dark
import eu.calrenex.kmp.settings.ui.generated.resources.settings_theme_dark_description
import eu.calrenex.kmp.settings.ui.generated.resources.settings_theme_light
import eu.calrenex.kmp.settings.ui.generated.resources.settings_theme_light_description
import eu.calrenex.kmp.settings.ui.generated.resources.settings_theme_system
import eu.calrenex.kmp.settings.ui.generated.resources.settings_theme_system_description
import org.jetbrains.compose.resources.stringResource

/** The theme option's name. */
@Composable
fun ThemePreference.getLabel(): String = stringResource(
    when (this) {
        ThemePreference.SYSTEM -> Res.string.settings_theme_system
        ThemePreference.LIGHT -> Res.string.settings_theme_light
        ThemePreference.DARK -> Res.string.settings_theme_dark
    },
)

/** The line under the theme option's name. */
@Composable
fun ThemePreference.getDescription(): String = stringResource(
    when (this) {
        // Kept in the same case order as getLabel, so one value's name and description come from
        // matching resources.
        ThemePreference.SYSTEM -> Res.string.settings_theme_system_description
        ThemePreference.LIGHT -> Res.string.settings_theme_light_description
        ThemePreference.DARK -> Res.string.settings_theme_dark_description
    },
)

/** The theme option's icon. */
fun ThemePreference.getIcon(): ImageVector = when (this) {
    // The icons are ArtyIcons fields, not resources, so this needs no composable context.
    ThemePreference.SYSTEM -> ArtyIcons.themeSystem
    ThemePreference.LIGHT -> ArtyIcons.themeLight
    ThemePreference.DARK -> ArtyIcons.themeDark
}
