/*
 * Declares four empty internal functions whose only content is their signature. One takes
 * VideoThumbnails, and three share one name as overloads taking ListeningLibraryViewModel,
 * VideoSearchViewModel or WatchVideoViewModel. Since the bodies do nothing, the names and
 * parameter types are all the data they carry.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.listening.ui.components.VideoThumbnails
import eu.calrenex.kmp.listening.ui.library.ListeningLibraryViewModel
import eu.calrenex.kmp.listening.ui.search.VideoSearchViewModel
import eu.calrenex.kmp.listening.ui.watch.WatchVideoViewModel

/**
 * DeprecationLevel.HIDDEN makes each of these functions uncallable from Kotlin source.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_ui_Di_single(contributed: VideoThumbnails) {
}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_ui_Di_viewmodel(contributed: ListeningLibraryViewModel) {
}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_ui_Di_viewmodel(contributed: VideoSearchViewModel) {
}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_ui_Di_viewmodel(contributed: WatchVideoViewModel) {
}
