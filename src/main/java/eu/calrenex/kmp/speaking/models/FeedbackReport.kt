package eu.calrenex.kmp.speaking.models

/**
 * Feedback models, decoupled from the backend's wire format (`SessionFeedback`).
 * Each backend DTO maps to these via its `toDomain()` extension.
 */
data class FeedbackReport(
    val headline: String,
    val fluency: ScoreCard,
    val grammar: ScoreCard,
    val vocabulary: ScoreCard,
    val whatWentWell: String,
    val corrections: List<Correction>,
    val wordsToAdd: List<SuggestedWord>
) {
    /** A skill score with a display [value] and a [percent]. */
    data class ScoreCard(val label: String, val value: String, val percent: Int)

    /** A point the learner missed: what was said, the right form, and a note. */
    data class Correction(val wrong: String, val right: String, val note: String)

    /** A new vocabulary word worth adding to the learner's deck. */
    data class SuggestedWord(
        val word: String,
        val lemma: String,
        val translation: String,
        val partOfSpeech: String
    )
}
