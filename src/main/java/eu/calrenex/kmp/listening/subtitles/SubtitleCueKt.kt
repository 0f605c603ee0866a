@file:JvmName("SubtitleCueKt")

package eu.calrenex.kmp.listening.subtitles

import eu.calrenex.kmp.voiceaudio.subtitles.SubtitleTranscriptCue

/** Maps an engine [SubtitleTranscriptCue] to the feature-independent [SubtitleCue]. */
public fun SubtitleTranscriptCue.toDomain(): SubtitleCue =
    SubtitleCue(startMs = startMs, endMs = endMs, text = text)

/**
 * The first cue active at [positionMs] (half-open: a cue is current while `startMs <= ms < endMs`),
 * or null when playback is in a gap.
 */
public fun List<SubtitleCue>.cueAt(positionMs: Long): SubtitleCue? =
    firstOrNull { positionMs in it.startMs until it.endMs }
