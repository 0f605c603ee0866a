/*
 * Declares two hidden overloads with empty bodies, each pairing a concrete class with an
 * interface, so their signatures alone carry the information.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.listening.data.library.ListeningLibraryRepositoryImpl
import eu.calrenex.kmp.listening.data.subtitles.DefaultSubtitleTranscriber
import eu.calrenex.kmp.listening.library.ListeningLibraryRepository
import eu.calrenex.kmp.listening.subtitles.SubtitleTranscriber

import kotlin.DeprecationLevel

/**
 * The HIDDEN level keeps these declarations compiled but unreachable from Kotlin source.
 */
@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
/**
 * Pairs ListeningLibraryRepositoryImpl with ListeningLibraryRepository; both overloads share one
 * name and differ only in parameter types.
 */
fun componentscan_eu_calrenex_kmp_listening_data_Di_single(
    contributed: ListeningLibraryRepositoryImpl,
    binding0: ListeningLibraryRepository,
) {
}

@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
/**
 * Pairs DefaultSubtitleTranscriber with SubtitleTranscriber.
 */
fun componentscan_eu_calrenex_kmp_listening_data_Di_single(
    contributed: DefaultSubtitleTranscriber,
    binding0: SubtitleTranscriber,
) {
}
