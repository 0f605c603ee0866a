/*
 * Holds the theme the appearance screen shows, defaulting to ThemePreference.DEFAULT.
 */
package eu.calrenex.kmp.settings.ui.appearance

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.settings.domain.appearance.ThemePreference

@Immutable
data class AppearanceUiState(val theme: ThemePreference = ThemePreference.DEFAULT)
