/*
 * Holds the feedback on one written text as immutable values: three score cards, lists of
 * corrections, improvements and suggested words, and free text, with no checks on any of them.
 */
package eu.calrenex.kmp.writing

data class WritingFeedback(
    val headline: String,
    val grammar: ScoreCard,
    val vocabulary: ScoreCard,
    val structure: ScoreCard,
    val whatWentWell: String,
    val corrections: List<Correction>,
    val improvements: List<Improvement>,
    val polishedVersion: String,
    val wordsToAdd: List<SuggestedWord>,
) {
    /**
     * Nothing bounds percent or ties it to the value string, so callers must keep the two
     * consistent.
     */
    data class ScoreCard(val label: String, val value: String, val percent: Int)
    data class Correction(val wrong: String, val right: String, val note: String)
    data class Improvement(val title: String, val suggestion: String)
    data class SuggestedWord(
        val word: String,
        val lemma: String,
        val translation: String,
        val partOfSpeech: String,
    )
}
