package eu.calrenex.kmp.dictionary.domain.usecases

/** Whitespace runs separating the words of a multi-word selection. */
private val WHITESPACE_RUN = Regex("\\s+")

/**
 * Normalises a tapped span to the phrase lemma: the trimmed span is split on
 * whitespace, each word is mapped through [lemmaOf], empty results are dropped
 * and the rest joined back with single spaces.
 */
fun phraseLemmaOf(rawPhrase: String): String =
    rawPhrase
        .trim()
        .split(WHITESPACE_RUN)
        .map(::lemmaOf)
        .filter(String::isNotEmpty)
        .joinToString(" ")

/**
 * Whether [text] is a multi-word span (contains whitespace after trimming)
 * rather than a single token.
 */
fun isPhrase(text: String): Boolean = WHITESPACE_RUN.containsMatchIn(text.trim())
