/*
 * Converts the interface language to and from one settings row that stores its id under a fixed
 * key.
 */
package eu.calrenex.kmp.settings.data.language

import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage

private const val INTERFACE_LANGUAGE_KEY = "interface_language"

/**
 * An absent row, or a null result from fromId, gives the default.
 */
internal fun Map<String, String>.storedInterfaceLanguage(): InterfaceLanguage =
    get(INTERFACE_LANGUAGE_KEY)?.let(InterfaceLanguage::fromId) ?: InterfaceLanguage.DEFAULT

internal fun InterfaceLanguage.asRow(): AppSettingDto =
    AppSettingDto(INTERFACE_LANGUAGE_KEY, id)
