/*
 * Converts the theme preference to and from one settings row that holds its id.
 */
package eu.calrenex.kmp.settings.data.appearance

import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.settings.domain.appearance.ThemePreference

private const val THEME_KEY = "theme"

/**
 * An absent row, or a null result from fromId, falls back to DEFAULT.
 */
internal fun Map<String, String>.storedTheme(): ThemePreference =
    get(THEME_KEY)?.let(ThemePreference::fromId) ?: ThemePreference.DEFAULT

internal fun ThemePreference.asRow(): AppSettingDto = AppSettingDto(THEME_KEY, id)
