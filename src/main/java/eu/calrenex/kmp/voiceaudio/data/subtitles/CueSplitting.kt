package eu.calrenex.kmp.voiceaudio.data.subtitles

import eu.calrenex.kmp.voiceaudio.subtitles.SubtitleTranscriptCue

/** A subtitle should break before it gets so long a listener loses the line mid-read. */
private const val MAX_CUE_CHARACTERS = 84

/** A fragment thinner than this is a broken word, not a readable line. */
private const val MIN_FRAGMENT_CHARACTERS = 16

/**
 * Breaks each cue the transcriber returned down to a line a person can read.
 *
 * The timing is kept honest rather than guessed: a broken line's window is the original utterance's
 * window divided in proportion to how much text each half holds, so the caption still lands while
 * its words do. A short cue comes back unchanged — already one readable line.
 */
fun List<SubtitleTranscriptCue>.splitForReading(): List<SubtitleTranscriptCue> =
    flatMap { split(it) }

/**
 * Cues are split only when longer than MAX_CUE_CHARACTERS; a single fragment also returns the cue
 * untouched.
 */
private fun split(cue: SubtitleTranscriptCue): List<SubtitleTranscriptCue> {
    val fragments = if (cue.text.length <= MAX_CUE_CHARACTERS) {
        emptyList()
    } else {
        fragments(cue.text)
    }
    if (fragments.size < 2) return listOf(cue)

    // Each fragment's window is proportional to its share of characters: a 0–3000 ms cue split
    // into 60 and 30 characters gives 0–2000 and 2000–3000.
    val total = fragments.sumOf { it.length }.coerceAtLeast(1)
    var elapsed = 0
    return fragments.map { text ->
        val from = cue.startMs + (cue.endMs - cue.startMs) * elapsed / total
        elapsed += text.length
        val to = cue.startMs + (cue.endMs - cue.startMs) * elapsed / total
        SubtitleTranscriptCue(startMs = from, endMs = to, text = text)
    }
}

private fun fragments(text: String): List<String> {
    val pieces = mutableListOf<String>()
    var rest = text.trim()
    while (rest.length > MAX_CUE_CHARACTERS) {
        val cut = breakPoint(rest)
        // With no usable break the remaining text is kept whole rather than cut mid-word.
        if (cut <= 0) break
        pieces += rest.substring(0, cut).trim()
        rest = rest.substring(cut).trim()
    }
    if (rest.isNotEmpty()) pieces += rest
    return pieces
}

/**
 * The most natural place to end a fragment inside [text]'s first [MAX_CUE_CHARACTERS]: a sentence
 * end if one exists, else a phrase end, else a word break. `0` means there was no usable break.
 */
private fun breakPoint(text: String): Int {
    val window = text.substring(0, MAX_CUE_CHARACTERS.coerceAtMost(text.length))

    val sentence = window.lastIndexOfAny(SENTENCE_ENDS)
    // Breaks before MIN_FRAGMENT_CHARACTERS are ignored so no fragment is a sliver.
    if (sentence >= MIN_FRAGMENT_CHARACTERS) return sentence + 1

    val clause = window.lastIndexOfAny(CLAUSE_ENDS)
    if (clause >= MIN_FRAGMENT_CHARACTERS) return clause + 1

    val space = window.lastIndexOf(' ')
    // The space itself is excluded; trimming in fragments drops it anyway.
    if (space >= MIN_FRAGMENT_CHARACTERS) return space

    return 0
}

private val SENTENCE_ENDS = charArrayOf('.', '!', '?', '\u2026')

private val CLAUSE_ENDS = charArrayOf(';', ':', ',')
