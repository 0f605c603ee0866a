package eu.calrenex.kmp.voiceaudio.data.transcription.whisper

import eu.calrenex.kmp.voiceaudio.subtitles.SubtitleTranscriptCue

/** One window of Whisper's input, in milliseconds (its 30 s of audio). */
internal const val WHISPER_WINDOW_MILLIS = 30_000L

/** 16 kHz mono 16-bit PCM: 32 bytes a millisecond. */
private const val PCM_BYTES_PER_MILLI = WHISPER_SAMPLE_RATE * 2 / 1000

/** Whisper's timestamp tokens count in steps of 20 ms from `<|0.00|>`. */
private const val TIMESTAMP_STEP_MILLIS = 20L

/** The length of 16 kHz mono 16-bit [pcm], in milliseconds. */
internal fun durationMillis(pcm: ByteArray): Long = pcm.size.toLong() / PCM_BYTES_PER_MILLI

/** The samples of [pcm] from [offsetMillis] on, at most one Whisper window long. */
internal fun windowAt(pcm: ByteArray, offsetMillis: Long): ByteArray {
    // Start is clamped to the PCM, so an offset past the end gives an empty window. For example, 1
    // 000 ms gives byte 32 000.
    val start = (offsetMillis * PCM_BYTES_PER_MILLI).coerceIn(0L, pcm.size.toLong()).toInt()
    // End lies at most 30 000 * 32 = 960 000 bytes past start. It is capped at the PCM size for
    // the last, shorter window.
    val end = minOf(pcm.size.toLong(), start + WHISPER_WINDOW_MILLIS * PCM_BYTES_PER_MILLI).toInt()
    return pcm.copyOfRange(start, end)
}

/**
 * How far to move on after a window that gave [cues] (their times relative to the window):
 * to the start of its last cue, which the window's end may have cut off, so the next window
 * reads that utterance whole; a full window when there is no such cue. Always positive.
 */
internal fun nextAdvanceMillis(cues: List<SubtitleTranscriptCue>): Long {
    // With no cues the start counts as 0 and a full window is taken.
    val lastStart = cues.lastOrNull()?.startMs ?: 0L
    // A last cue at 0 ms would never move the window, so a full window is taken instead. For
    // example, a last cue starting at 27 400 ms moves the window on by 27 400 ms.
    return if (lastStart in 1 until WHISPER_WINDOW_MILLIS) lastStart else WHISPER_WINDOW_MILLIS
}

/**
 * The words of a transcript without what Whisper writes for sounds that are not speech:
 * bracketed notes such as `[Musik]`, `(lacht)` or `*Applaus*` and music signs; spaces collapsed.
 */
internal fun spokenTextOf(text: String): String =
    text.replace(NON_SPEECH, " ").replace(SPACES, " ").trim()

/**
 * The brackets do not nest. Each match ends at the first closing sign.
 */
private val NON_SPEECH = Regex("""\[[^\]]*]|\([^)]*\)|\*[^*]*\*|[♪♫]""")

private val SPACES = Regex("""\s+""")

/**
 * The cues in one window's decoded [tokens] (prompt dropped): each segment's text stands between
 * a start and an end timestamp token. A segment the window cut off before its end timestamp ends
 * with the window; segments with no spoken text are left out. Without timestamp tokens in the
 * vocabulary, the whole text is one cue over the window.
 */
internal fun cuesOf(words: WhisperVocabulary, tokens: List<Int>): List<SubtitleTranscriptCue> {
    val begin = words.timestampBegin
    if (begin == null) {
        val text = spokenTextOf(words.decode(tokens))
        return if (text.isEmpty()) emptyList() else listOf(SubtitleTranscriptCue(0L, WHISPER_WINDOW_MILLIS, text))
    }
    val cues = ArrayList<SubtitleTranscriptCue>()
    var start: Long? = null
    val text = ArrayList<Int>()
    fun close(end: Long) {
        val from = start ?: return
        val spoken = spokenTextOf(words.decode(text))
        // maxOf keeps the end from falling before the start when the closing timestamp is earlier.
        if (spoken.isNotEmpty()) cues += SubtitleTranscriptCue(from, maxOf(from, end), spoken)
        start = null
        text.clear()
    }
    for (token in tokens) {
        // Tokens from begin upward are timestamps. For example, begin + 75 is 1 500 ms.
        if (token >= begin) {
            val at = (token - begin) * TIMESTAMP_STEP_MILLIS
            // Timestamps alternate between opening and closing a segment. Whisper's
            // `<|2.40|><|2.40|>` therefore closes one segment at 2 400 and opens the next there.
            if (start == null) start = at else close(at)
        } else {
            // Text before any timestamp is taken to start the window.
            if (start == null) start = 0L
            text += token
        }
    }
    // This closes a segment cut off by the window end. It does nothing when none is open.
    close(WHISPER_WINDOW_MILLIS)
    return cues
}
