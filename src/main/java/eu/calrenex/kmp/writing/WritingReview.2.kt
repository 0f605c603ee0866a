package eu.calrenex.kmp.writing

import kotlinx.serialization.Serializable

/**
 * Serializable data model of one review; every field is non-null with no default, so decoding
 * fails unless each property is present in the input.
 */
@Serializable
data class WritingReview(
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
     * percent is a plain Int with no range check here.
     */
    @Serializable data class ScoreCard(val label: String, val value: String, val percent: Int)
    @Serializable data class Correction(val wrong: String, val right: String, val note: String)
    @Serializable data class Improvement(val title: String, val suggestion: String)
    @Serializable data class SuggestedWord(
        val word: String, val lemma: String, val translation: String, val partOfSpeech: String,
    )
}
