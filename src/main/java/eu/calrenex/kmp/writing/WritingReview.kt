package eu.calrenex.kmp.writing

import kotlinx.serialization.Serializable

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
     * percent is copied through as given, with no clamping to any range.
     */
    @Serializable data class ScoreCard(val label: String, val value: String, val percent: Int)
    @Serializable data class Correction(val wrong: String, val right: String, val note: String)
    @Serializable data class Improvement(val title: String, val suggestion: String)
    @Serializable data class SuggestedWord(
        val word: String, val lemma: String, val translation: String, val partOfSpeech: String,
    )
}

/** Map the feedback shape into the renderable UI model. */
fun WritingFeedback.toDomain() = WritingReview(
    headline = headline,
    grammar = grammar.toDomain(),
    vocabulary = vocabulary.toDomain(),
    structure = structure.toDomain(),
    whatWentWell = whatWentWell,
    corrections = corrections.map { it.toDomain() },
    improvements = improvements.map { it.toDomain() },
    polishedVersion = polishedVersion,
    wordsToAdd = wordsToAdd.map { it.toDomain() },
)

/**
 * Converters are named-argument copies: a new required WritingReview field breaks compilation
 * here, while a new WritingFeedback field is silently dropped unless mapped.
 */
private fun WritingFeedback.ScoreCard.toDomain() =
    WritingReview.ScoreCard(label = label, value = value, percent = percent)

private fun WritingFeedback.Correction.toDomain() =
    WritingReview.Correction(wrong = wrong, right = right, note = note)

private fun WritingFeedback.Improvement.toDomain() =
    WritingReview.Improvement(title = title, suggestion = suggestion)

private fun WritingFeedback.SuggestedWord.toDomain() =
    WritingReview.SuggestedWord(word = word, lemma = lemma, translation = translation, partOfSpeech = partOfSpeech)
