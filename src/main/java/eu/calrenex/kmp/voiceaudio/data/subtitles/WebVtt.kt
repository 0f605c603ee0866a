@file:JvmName("WebVttKt")

package eu.calrenex.kmp.voiceaudio.data.subtitles

import eu.calrenex.kmp.voiceaudio.subtitles.SubtitleTranscriptCue
import java.util.Locale

private const val HEADER = "WEBVTT"
private const val ARROW = "-->"

/**
 * [cues] as a WebVTT file: the header, then one block per cue with its `hh:mm:ss.mmm` timing line
 * and its text on one line (`&`, `<` and `>` escaped).
 */
internal fun webVttOf(cues: List<SubtitleTranscriptCue>): String = buildString {
    append(HEADER).append("\n\n")
    for (cue in cues) {
        append(timestamp(cue.startMs)).append(" $ARROW ").append(timestamp(cue.endMs)).append('\n')
        // Line breaks become single spaces, because a blank line inside the text would end the cue
        // block.
        append(escaped(cue.text.replace(LINE_BREAKS, " ").trim())).append("\n\n")
    }
}

/**
 * The cues of a WebVTT file: every block holding a `start --> end` line, its text lines joined
 * with line breaks and unescaped. Blocks without a readable timing line (the header, notes,
 * styles) are skipped.
 */
internal fun parseWebVtt(text: String): List<SubtitleTranscriptCue> =
    text.replace("\r\n", "\n").replace('\r', '\n')
        .split(BLANK_LINES)
        .mapNotNull { block ->
            val lines = block.lines()
            // The first line holding the arrow is the timing line; any line before it, such as a
            // cue identifier, is dropped.
            val timing = lines.indexOfFirst { ARROW in it }
            if (timing < 0) return@mapNotNull null
            val start = millisOf(lines[timing].substringBefore(ARROW)) ?: return@mapNotNull null
            // Cue settings (e.g. "align:start") may follow the end time.
            val end = millisOf(lines[timing].substringAfter(ARROW).trim().substringBefore(' '))
                ?: return@mapNotNull null
            val words = lines.drop(timing + 1).filter { it.isNotBlank() }.joinToString("\n") { unescaped(it.trim()) }
            SubtitleTranscriptCue(startMs = start, endMs = end, text = words)
        }

/** `hh:mm:ss.mmm` or `mm:ss.mmm` in milliseconds, or null when it isn't one. */
private fun millisOf(value: String): Long? {
    val parts = value.trim().split(':')
    if (parts.size !in 2..3) return null
    val hours = if (parts.size == 3) parts[0].toLongOrNull() ?: return null else 0L
    val minutes = parts[parts.size - 2].toLongOrNull() ?: return null
    val seconds = parts.last().substringBefore('.').toLongOrNull() ?: return null
    // The fraction is padded or cut to three digits: "01:02:03.5" gives 3,723,500 ms, and ".1234"
    // counts as 123 ms.
    val millis = parts.last().substringAfter('.', "0").padEnd(3, '0').take(3).toLongOrNull() ?: return null
    return ((hours * 60 + minutes) * 60 + seconds) * 1000 + millis
}

private fun timestamp(millis: Long): String {
    // Negative times are written as 00:00:00.000. Hours are not capped, so they may run past two
    // digits.
    val total = millis.coerceAtLeast(0L)
    val hours = total / 3_600_000
    val minutes = total / 60_000 % 60
    val seconds = total / 1000 % 60
    return String.format(Locale.ROOT, "%02d:%02d:%02d.%03d", hours, minutes, seconds, total % 1000)
}

private fun escaped(text: String): String =
    text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

/**
 * &amp; is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<".
 */
private fun unescaped(text: String): String =
    text.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")

private val LINE_BREAKS = Regex("""\s*\n\s*""")

/**
 * A separating line may hold spaces or tabs.
 */
private val BLANK_LINES = Regex("""\n\s*\n""")
