@file:JvmName("SubtitleTrackKt")

package eu.calrenex.kmp.listening.subtitles

import eu.calrenex.kmp.video.CaptionTrack

/** Maps an engine [CaptionTrack] to the feature-independent [SubtitleTrack]. */
public fun CaptionTrack.toDomain(): SubtitleTrack =
    SubtitleTrack(languageCode = languageCode, isGenerated = isGenerated)

/**
 * Collapses duplicate languages: prefer the human track, fall back to the first one.
 * Result sorted by [SubtitleTrack.label].
 */
fun List<SubtitleTrack>.deduplicateByLanguage(): List<SubtitleTrack> =
    groupBy { it.label }
        .map { (_, group) -> group.firstOrNull { !it.isGenerated } ?: group.first() }
        .sortedBy { it.label }
