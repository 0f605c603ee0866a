/*
 * Declares one empty, hidden overload of a single function name for each use case type, so each
 * type appears only as the parameter of a signature whose name carries Di and factory. The
 * overloads share one name and differ only in parameter type, so Kotlin overload resolution and
 * the JVM descriptors keep them apart. No body runs any code. DeprecationLevel.HIDDEN stops source
 * code from resolving or calling these functions, but they are still compiled into the binary.
 * Here the type list is the whole content, and every imported use case has exactly one overload.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.listening.library.CreateFolderUseCase
import eu.calrenex.kmp.listening.library.DeleteFolderUseCase
import eu.calrenex.kmp.listening.library.GetVideoUseCase
import eu.calrenex.kmp.listening.library.MoveVideoToFolderUseCase
import eu.calrenex.kmp.listening.library.ObserveFoldersUseCase
import eu.calrenex.kmp.listening.library.ObserveLibraryUseCase
import eu.calrenex.kmp.listening.library.RemoveVideoUseCase
import eu.calrenex.kmp.listening.library.RenameFolderUseCase
import eu.calrenex.kmp.listening.library.SaveVideoUseCase
import eu.calrenex.kmp.listening.playback.ResolvePlaybackUseCase
import eu.calrenex.kmp.listening.search.ObserveSearchSuggestionsUseCase
import eu.calrenex.kmp.listening.search.SearchVideosUseCase
import eu.calrenex.kmp.listening.subtitles.CancelSubtitleTranscriptionUseCase
import eu.calrenex.kmp.listening.subtitles.GenerateSubtitlesUseCase
import eu.calrenex.kmp.listening.subtitles.GetSubtitleCuesUseCase
import eu.calrenex.kmp.listening.subtitles.GetSubtitleTracksUseCase
import eu.calrenex.kmp.listening.subtitles.ObserveSubtitleTranscriptionUseCase
import eu.calrenex.kmp.listening.subtitles.StartSubtitleTranscriptionUseCase
import eu.calrenex.kmp.listening.words.ObserveSavedLemmasUseCase

/**
 * The body is empty, so this overload means something only through its name and its
 * CreateFolderUseCase parameter, which is never read.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: CreateFolderUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: DeleteFolderUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: GetVideoUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: MoveVideoToFolderUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: ObserveFoldersUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: ObserveLibraryUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: RemoveVideoUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: RenameFolderUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: SaveVideoUseCase) {}

/**
 * The playback resolver shares this name with the library, search, subtitle and words use cases,
 * so these signatures keep no record of which package a type comes from.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: ResolvePlaybackUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: ObserveSearchSuggestionsUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: SearchVideosUseCase) {}

/**
 * The subtitle use cases start here; being internal and hidden, these functions add no callable
 * API inside or outside the module.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: CancelSubtitleTranscriptionUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: GenerateSubtitlesUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: GetSubtitleCuesUseCase) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: GetSubtitleTracksUseCase) {}

/**
 * The parameter list is split over several lines only for length, and the signature has the same
 * shape as every other overload.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(
    contributed: ObserveSubtitleTranscriptionUseCase,
) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: StartSubtitleTranscriptionUseCase) {}

/**
 * This is the last of the 19 overloads, one per imported type; a second overload for the same type
 * would not compile, because it would be a conflicting declaration.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_listening_Di_factory(contributed: ObserveSavedLemmasUseCase) {}
