/*
 * Turns raw text into a WritingTextStats snapshot. analyseWriting builds two lists from the
 * trimmed text, whitespace-separated words and sentences, and derives every count and flag from
 * them. Lowercased, letter-trimmed forms of the words drive the doubled-word, connector and
 * repetition checks. averageSentenceLength is recomputed on each read from the stored count and
 * list.
 */
package eu.calrenex.kmp.writing

/**
 * Objective counts over what the user wrote.
 */
data class WritingTextStats(
    val wordCount: Int,
    val sentences: List<String>,
    val uncapitalisedSentences: List<String>,
    val doubledWords: List<String>,
    val endsWithoutPunctuation: Boolean,
    val usesConnectors: Boolean,
    val repeatedWords: List<String>,
    val repeatsSentenceOpening: Boolean,
) {
    /**
     * Integer division truncates, so 17 words over 4 sentences gives 4, and no sentences gives 0
     * instead of dividing by zero.
     */
    val averageSentenceLength: Int
        get() = if (sentences.isEmpty()) 0 else wordCount / sentences.size
}

/** Words shorter than this are never flagged as overused. */
private const val MIN_WORD_LENGTH_FOR_REPETITION = 4

/** A word used at least this many times is flagged as overused. */
private const val REPETITION_THRESHOLD = 4

/** Very common words excluded from the repetition report. */
private val COMMON_WORDS =
    setOf(
        "der", "die", "das", "den", "dem", "des",
        "ein", "eine", "einen", "einem", "einer", "eines",
        "ich", "du", "er", "sie", "es", "wir", "ihr",
        "mich", "mir", "dich", "dir", "sich", "man",
        "und", "oder", "aber", "denn", "nicht", "kein", "keine", "auch", "noch", "schon", "sehr",
        "ist", "sind", "war", "waren", "bin", "bist", "hat", "habe", "haben", "hatte",
        "wird", "mit", "von", "zu", "zum", "zur", "in", "im", "an", "am", "auf", "für",
        "aus", "bei", "mein", "meine", "meinen", "meinem", "meiner",
        "dass", "wie", "was", "wenn", "als", "so",
    )

/** Common German connectors that signal hypotaxis. */
private val CONNECTORS =
    setOf(
        "weil", "denn", "obwohl", "deshalb", "deswegen", "darum",
        "trotzdem", "außerdem", "während", "damit", "sondern", "jedoch",
        "allerdings", "dennoch", "sobald", "nachdem", "bevor", "falls",
        "seitdem", "zwar",
    )

/**
 * Computes mechanical observations about a written text: counts, sentence starts,
 * doubled and overused words, end punctuation and use of connectors.
 */
internal fun analyseWriting(text: String): WritingTextStats {
    val trimmed = text.trim()
    // An empty text splits into one empty item, which the filter drops, so wordCount is 0.
    val words = trimmed.split(Regex("\\s+")).filter { it.isNotBlank() }
    // The lookbehind keeps end punctuation inside each sentence: "Hallo! Wie geht's?" gives
    // ["Hallo!", "Wie geht's?"], while "3.5" stays whole because no whitespace follows the period.
    val sentences =
        Regex("(?<=[.!?])\\s+").split(trimmed)
            .map { it.trim() }
            .filter { it.isNotEmpty() }

    // "Haus," becomes "haus", and tokens with no letters, such as "42" or "-", become empty and
    // are dropped before counting.
    val bareWords =
        words
            .map { it.trim { char -> !char.isLetter() }.lowercase() }
            .filter { it.isNotEmpty() }
    val wordCounts = bareWords.groupingBy { it }.eachCount()
    // Openings split on single spaces and keep punctuation, so "Ich," and "Ich" count as different
    // openings.
    val sentenceOpenings = sentences.mapNotNull { it.split(" ").firstOrNull()?.lowercase() }

    // Every sentence is non-empty after the earlier filter, so first() always has a character;
    // repeatsSentenceOpening needs at least three sentences sharing one opening word.
    return WritingTextStats(
        wordCount = words.size,
        sentences = sentences,
        uncapitalisedSentences = sentences.filter { it.first().isLetter() && it.first().isLowerCase() },
        doubledWords =
            bareWords.zipWithNext()
                .filter { (a, b) -> a == b && a.length > 1 }
                .map { (a, _) -> "$a $a" }
                .distinct(),
        endsWithoutPunctuation = trimmed.isNotEmpty() && trimmed.last() !in charArrayOf('.', '!', '?'),
        usesConnectors = bareWords.any { it in CONNECTORS },
        repeatedWords =
            wordCounts
                .filter { (word, count) ->
                    count >= REPETITION_THRESHOLD &&
                        word.length >= MIN_WORD_LENGTH_FOR_REPETITION &&
                        word !in COMMON_WORDS
                }
                .entries
                .sortedByDescending { it.value }
                .map { it.key },
        repeatsSentenceOpening = sentenceOpenings.size > 2 && sentenceOpenings.distinct().size == 1,
    )
}
