/*
 * Holds end-of-session feedback as plain immutable values: a headline, three score cards,
 * free-text praise, and lists of corrections and suggested words.
 */
package eu.calrenex.kmp.speaking.conversation

/**
 * Structured end-of-session feedback.
 */
data class SessionFeedback(
    val headline: String,
    val fluency: ScoreCard,
    val grammar: ScoreCard,
    val vocabulary: ScoreCard,
    val whatWentWell: String,
    val corrections: List<Correction>,
    val wordsToAdd: List<SuggestedWord>,
) {
    /**
     * Value and percent are separate fields; nothing here keeps them consistent or bounds percent.
     */
    data class ScoreCard(val label: String, val value: String, val percent: Int)
    data class Correction(val wrong: String, val right: String, val note: String)
    /**
     * Keeps the word as given apart from its lemma.
     */
    data class SuggestedWord(
        val word: String,
        val lemma: String,
        val translation: String,
        val partOfSpeech: String,
    )
}
