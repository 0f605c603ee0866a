package eu.calrenex.kmp.arty

import eu.calrenex.kmp.settings.domain.layout.SetSidebarExpandedUseCase

/** Stores the inverse of the current sidebar expanded state. */
suspend fun toggleSidebarExpanded(
    setSidebarExpanded: SetSidebarExpandedUseCase,
    expanded: Boolean,
) {
    // Writes the negation of the value passed in, so a stale expanded value writes a stale result.
    setSidebarExpanded(!expanded)
}
