package eu.calrenex.kmp.listening.ui.watch

import eu.calrenex.kmp.listening.subtitles.SubtitleCue
import eu.calrenex.kmp.listening.subtitles.SubtitleTrack
import kotlin.time.Instant

/**
 * Representation of the Watch screen.
 *
 * @property streamUrl The playable URL of the video stream, or null when none is available.
 * @property resolution Human-readable stream quality label, or empty.
 * @property isResolving Whether stream resolution/preparation is still in progress.
 * @property error A user-presentable error message, or null when there is none.
 * @property isSaved Whether the current video is saved.
 * @property isConfirmingRemoval Whether the user has requested removal and is being asked to confirm it.
 * @property subtitles The subtitle tracks selectable for the current stream. Empty when there are none.
 * @property canGenerateSubtitles Whether the manual "generate subtitles" control should be shown.
 * @property generationProgress Manual-generation progress, or null while idle. Presence of this value is the
 *   "transcribing" signal; see [isTranscribing].
 * @property generationStartedAt The time generation began, or null while idle.
 * @property isFetchingAudio Whether generation is currently fetching the stream audio.
 * @property generatedSubtitlePath Path of the generated subtitle, or null if none.
 * @property cues The cues backing the player subtitle band. Empty when no playable subtitle exists.
 * @property subtitleSize The subtitle text size.
 * @property generationError A subtitle-generation error message, or null.
 * @property playbackUnsupported A notice that the stream cannot be played natively, or null.
 * @property savedLemmas The user's saved lemmas.
 * @property subtitlesVisible Whether the player subtitle band is toggled on. Only meaningful while
 *   [hasGeneratedSubtitles]; see [isSubtitleBandVisible].
 */
internal data class WatchVideoUiState(
    val streamUrl: String? = null,
    val resolution: String = "",
    val isResolving: Boolean = false,
    val error: String? = null,
    val isSaved: Boolean = false,
    val isConfirmingRemoval: Boolean = false,
    val subtitles: List<SubtitleTrack> = emptyList(),
    val canGenerateSubtitles: Boolean = false,
    val generationProgress: Float? = null,
    val generationStartedAt: Instant? = null,
    val isFetchingAudio: Boolean = false,
    val generatedSubtitlePath: String? = null,
    val cues: List<SubtitleCue> = emptyList(),
    val subtitleSize: SubtitleSize = SubtitleSize.DEFAULT,
    val generationError: String? = null,
    val playbackUnsupported: String? = null,
    val savedLemmas: Map<String, String> = emptyMap(),
    val subtitlesVisible: Boolean = true,
) {

    /** Whether any cues exist behind the subtitle band (the precondition for showing it at all). */
    val hasGeneratedSubtitles: Boolean get() = cues.isNotEmpty()

    /**
     * Whether the persistent player subtitle band is currently rendered: cues exist and the subtitles
     * have not been toggled off.
     */
    val isSubtitleBandVisible: Boolean get() = subtitlesVisible && hasGeneratedSubtitles

    /**
     * Whether generation is currently transcribing. Derived from [generationProgress].
     */
    val isTranscribing: Boolean get() = generationProgress != null
}
