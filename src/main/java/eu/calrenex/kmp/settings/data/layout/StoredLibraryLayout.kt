/*
 * Converts the library layout to and from one settings row that stores its id.
 */
package eu.calrenex.kmp.settings.data.layout

import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.settings.domain.layout.LibraryLayout

private const val LIBRARY_LAYOUT_KEY = "listening_library_layout"

/**
 * An absent row, or a null result from fromId, falls back to DEFAULT.
 */
internal fun Map<String, String>.storedLibraryLayout(): LibraryLayout =
    get(LIBRARY_LAYOUT_KEY)?.let(LibraryLayout::fromId) ?: LibraryLayout.DEFAULT

internal fun LibraryLayout.asRow(): AppSettingDto = AppSettingDto(LIBRARY_LAYOUT_KEY, id)
