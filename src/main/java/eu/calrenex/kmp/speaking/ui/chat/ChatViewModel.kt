package eu.calrenex.kmp.speaking.ui.chat

private const val TUTOR_TYPING_DELAY_MS = 1100L

private const val SPECULATE_AFTER_MS = 400L

private const val MID_SENTENCE_SILENCE_MS = 12000L

/** German words that, when a sentence ends with one, can't stand alone as a finished thought:
 *  conjunctions, prepositions, articles and possessives. */
internal val CONTINUES_AFTER = setOf(
    "und", "oder", "aber", "denn", "sondern", "weil", "dass", "damit", "wenn", "als",
    "ob", "obwohl", "w\u00e4hrend", "bevor", "nachdem", "falls", "sobald",
    "mit", "f\u00fcr", "auf", "in", "an", "zu", "von", "bei", "nach", "\u00fcber", "um",
    "durch", "gegen", "ohne", "unter", "vor", "zwischen", "seit", "aus", "trotz", "wegen",
    "der", "die", "das", "den", "dem", "des",
    "ein", "eine", "einen", "einem", "einer", "eines",
    "mein", "meine", "meinen", "meinem", "dein", "deine", "sein", "seine", "ihre", "ihren",
)

private const val RETRY_POLLS = 6

private const val SOUND_HOLDS_TURN_MS = 5000L

/** Matches a transcript that ends with terminal punctuation, optionally followed by whitespace. */
internal val FINISHED_SENTENCE = Regex("[.!?…]\\s*$")

private const val LIVE_POLLS = 8

/** Counts the whitespace-separated words in [text]; null counts as none. */
private fun wordsIn(text: String?): Int = text.orEmpty().trim().split("\\s+".toRegex()).count { it.isNotBlank() }
