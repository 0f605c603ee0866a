/*
 * Stores the sidebar-expanded flag as one settings row, using the shared on/off text flag.
 */
package eu.calrenex.kmp.settings.data.layout

import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.settings.data.asFlagOrNull
import eu.calrenex.kmp.settings.data.asStoredFlag
import eu.calrenex.kmp.settings.domain.AppSettings

private const val SIDEBAR_EXPANDED_KEY = "sidebar_expanded"

/**
 * Any stored text other than the enabled flag reads as false, and only an absent row falls back to
 * the AppSettings default.
 */
internal fun Map<String, String>.storedSidebarExpanded(): Boolean =
    get(SIDEBAR_EXPANDED_KEY).asFlagOrNull() ?: AppSettings().sidebarExpanded

internal fun sidebarExpandedRow(expanded: Boolean): AppSettingDto =
    AppSettingDto(SIDEBAR_EXPANDED_KEY, expanded.asStoredFlag())
