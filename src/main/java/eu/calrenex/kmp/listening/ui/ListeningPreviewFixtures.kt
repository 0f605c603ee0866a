/*
 * Sample Listening data for Compose previews, built from fixed values so every preview renders the
 * same content. The fixtures point at one another: the watch route copies PREVIEW_VIDEO's fields,
 * one library video belongs to the first preview folder, and the lookup state quotes the first
 * subtitle cue. Change these values together to keep the previews consistent.
 */
package eu.calrenex.kmp.listening.ui

import eu.calrenex.kmp.dictionary.domain.models.WordInContext
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelUiState
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.library.VideoFolder
import eu.calrenex.kmp.listening.subtitles.SubtitleCue
import eu.calrenex.kmp.listening.subtitles.SubtitleTrack
import eu.calrenex.kmp.listening.subtitles.SubtitleTranscription
import kotlin.time.Instant

/**
 * Shared mock data for Compose previews across the Listening UI.
 */

private const val PREVIEW_SAVED_AT_MS = 1_754_913_120_000L
/**
 * The start time is 360,000 ms (six minutes) before PREVIEW_SAVED_AT, which gives transcription
 * previews a short elapsed time.
 */
private const val PREVIEW_STARTED_AT_MS = 1_754_912_760_000L

private val PREVIEW_SAVED_AT: Instant = Instant.fromEpochMilliseconds(PREVIEW_SAVED_AT_MS)
private val PREVIEW_STARTED_AT: Instant = Instant.fromEpochMilliseconds(PREVIEW_STARTED_AT_MS)

/**
 * The duration is 12 * 60 + 34 = 754 seconds.
 */
val PREVIEW_VIDEO: Video = Video(
    id = "preview-easy-german",
    url = "https://www.youtube.com/watch?v=preview1",
    title = "Easy German 480: Was denkst du über das Wetter?",
    channel = "Easy German",
    durationSeconds = 12 * 60L + 34L,
    thumbnailUrl = "",
    savedAt = PREVIEW_SAVED_AT,
    hasSubtitles = true,
)

/**
 * This entry passes no savedAt, folderId or hasSubtitles, so those take Video's defaults, as an
 * unsaved search hit would.
 */
val PREVIEW_SEARCH_RESULT: Video = Video(
    id = "preview-nachrichten",
    url = "https://www.youtube.com/watch?v=preview2",
    title = "Nachrichten in einfacher Sprache — 12. August",
    channel = "Deutsche Welle",
    durationSeconds = 63L * 60L + 2L,
    thumbnailUrl = "",
)

/**
 * The second entry reuses the search result via copy(). It sets savedAt and the folderId
 * "preview-folder-grammar", which matches the first entry in PREVIEW_FOLDERS. Its duration is 16 *
 * 60 + 2 = 962 seconds.
 */
val PREVIEW_VIDEOS: List<Video> = listOf(
    PREVIEW_VIDEO,
    PREVIEW_SEARCH_RESULT.copy(
        id = "preview-grammatik",
        title = "Der Konjunktiv II — endlich verständlich erklärt",
        channel = "Deutsch mit Rieke",
        durationSeconds = 16L * 60L + 2L,
        savedAt = PREVIEW_SAVED_AT,
        folderId = "preview-folder-grammar",
    ),
)

/**
 * These fields are copied from PREVIEW_VIDEO so the watch preview shows the same video as the
 * library preview.
 */
val PREVIEW_WATCH_ROUTE: WatchVideoRoute = WatchVideoRoute(
    videoId = PREVIEW_VIDEO.id,
    url = PREVIEW_VIDEO.url,
    title = PREVIEW_VIDEO.title,
    channel = PREVIEW_VIDEO.channel,
)

val PREVIEW_FOLDERS: List<VideoFolder> = listOf(
    VideoFolder(
        id = "preview-folder-grammar",
        name = "Grammar",
        createdAt = PREVIEW_SAVED_AT,
    ),
    VideoFolder(
        id = "preview-folder-later",
        name = "Watch later",
        createdAt = PREVIEW_SAVED_AT,
    ),
)

val PREVIEW_TRANSCRIPTION_RUNNING: SubtitleTranscription.Running =
    SubtitleTranscription.Running(progress = 0.42f, startedAt = PREVIEW_STARTED_AT)

/**
 * This uses the same Running type as the fixture above; only progress 0f sets it apart.
 */
val PREVIEW_TRANSCRIPTION_FETCHING: SubtitleTranscription.Running =
    SubtitleTranscription.Running(progress = 0f, startedAt = PREVIEW_STARTED_AT)

val PREVIEW_SUBTITLE_TRACKS: List<SubtitleTrack> = listOf(
    SubtitleTrack(languageCode = "de", isGenerated = false),
    SubtitleTrack(languageCode = "en", isGenerated = true),
)

/**
 * The cues are contiguous: the second starts at 4,000 ms, exactly where the first ends.
 */
val PREVIEW_CUES: List<SubtitleCue> = listOf(
    SubtitleCue(
        startMs = 0L,
        endMs = 4_000L,
        text = "Was denkst du über das Wetter heute?",
    ),
    SubtitleCue(
        startMs = 4_000L,
        endMs = 8_000L,
        text = "Ich finde es viel zu warm für August.",
    ),
)

/**
 * The sourceSentence is the text of the first entry in PREVIEW_CUES, so the lookup looks as if a
 * word was picked from that cue.
 */
val PREVIEW_SUBTITLE_LOOKUP: LookupPanelUiState =
    LookupPanelUiState(
        selectedWord = WordInContext(
            word = "Wetter",
            lemma = "wetter",
            translation = "weather",
            partOfSpeech = "noun",
            article = "das",
            sourceSentence = "Was denkst du über das Wetter heute?",
        ),
    )
