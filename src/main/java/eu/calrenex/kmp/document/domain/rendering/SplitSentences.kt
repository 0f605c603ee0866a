package eu.calrenex.kmp.document.domain.rendering

/**
 * Splits a paragraph's plain prose into its sentences, as character offset ranges into that text.
 *
 * A sentence ends at one of `.`, `!`, `?` (or a run such as `?!`) followed by whitespace or the end
 * of the text; any trailing fragment with no terminal punctuation is its own final sentence. Each
 * range excludes the sentence's leading and trailing whitespace, and whitespace-only fragments
 * produce no range.
 *
 * Not locale-aware. A `.` followed by a non-whitespace character (e.g. `3.14`) does not terminate
 * a sentence, so such a number stays whole.
 */
internal fun splitSentences(text: String): List<IntRange> {
    val sentences = mutableListOf<IntRange>()
    var start = 0
    // The terminator run stays in the sentence. For "Hi! Ok" this gives 0 until 3, and then " Ok"
    // gives 4 until 6.
    SENTENCE_TERMINATOR.findAll(text).forEach { match ->
        addSentence(sentences, text, start, match.range.last + 1)
        start = match.range.last + 1
    }
    addSentence(sentences, text, start, text.length)
    return sentences
}

private fun addSentence(out: MutableList<IntRange>, text: String, start: Int, end: Int) {
    if (start >= end) return
    val raw = text.substring(start, end)
    val first = raw.indexOfFirst { !it.isWhitespace() }
    if (first < 0) return // whitespace-only — nothing speakable
    // The end comes from the trimmed length added to start, so it stays an offset into the full
    // text.
    out += (start + first) until start + raw.trimEnd().length
}

/**
 * The lookahead checks for whitespace or the end without consuming it, so that whitespace starts
 * the next fragment.
 */
private val SENTENCE_TERMINATOR = Regex("[.!?]+(?=\\s|$)")
