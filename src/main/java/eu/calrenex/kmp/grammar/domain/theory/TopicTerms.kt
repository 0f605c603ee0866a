package eu.calrenex.kmp.grammar.domain.theory

/**
 * Where, in one sentence, does a set of grammar terms occur, as non-overlapping, whole-word
 * ranges?
 *
 * It is **pure**: plain strings and ranges, no rendering types.
 *
 * A term is matched case-insensitively and on a whole word. A term is only highlighted standing
 * alone in the sentence, so a longer word sharing its stem is never dressed. When two terms would
 * paint the same stretch, the longer wins (so *past perfect* is lifted whole, not *past* and a
 * loose "perfect" too), and claimed stretches are never re-matched. Ranges come back
 * non-overlapping and in reading order.
 */
fun topicTermRangesIn(sentence: String, terms: List<String>): List<IntRange> {
    if (terms.isEmpty()) return emptyList()
    // One flag per character of the sentence; an empty sentence gives an empty array and no
    // ranges.
    val claimed = BooleanArray(sentence.length)
    // Longest terms go first so their ranges are claimed before shorter terms inside them; the
    // final sort restores reading order, e.g. "past perfect" at 4..15 beats "past" at 4..7.
    return terms.sortedByDescending { it.length }
        .flatMap { term -> wholeWordRangesOf(sentence, term) }
        .filter { range -> claimIn(range, claimed) }
        .sortedBy { it.first }
}

/** Claims [range] in [claimed] when none of it is taken yet, reading whether it took — a
 *  predicate with the side effect a plain `filter` lambda can't declare. */
private fun claimIn(range: IntRange, claimed: BooleanArray): Boolean {
    if (range.any(claimed::get)) return false
    range.forEach { claimed[it] = true }
    return true
}

/** Every occurrence of [term] in [sentence] that stands on whole-word boundaries. */
private fun wholeWordRangesOf(sentence: String, term: String): List<IntRange> {
    // An empty term would match at every index, so it yields nothing.
    if (term.isEmpty()) return emptyList()
    val found = mutableListOf<IntRange>()
    var at = sentence.indexOf(term, startIndex = 0, ignoreCase = true)
    while (at >= 0) {
        val end = at + term.length - 1
        // The whole word: nothing letter-like bounds the match on either side.
        if (!isLetterAt(sentence, at - 1) && !isLetterAt(sentence, end + 1)) found += at..end
        // Restarting one past the previous hit, not past its end, still finds overlapping
        // occurrences; claiming later discards the overlaps.
        at = sentence.indexOf(term, startIndex = at + 1, ignoreCase = true)
    }
    return found
}

/**
 * Out-of-range indices count as non-letters, so a match at either edge of the sentence passes the
 * boundary check.
 */
private fun isLetterAt(sentence: String, index: Int): Boolean =
    index in sentence.indices && sentence[index].isLetter()
