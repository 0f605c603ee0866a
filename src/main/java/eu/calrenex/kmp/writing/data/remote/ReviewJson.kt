package eu.calrenex.kmp.writing.data.remote

import eu.calrenex.kmp.writing.WritingFeedback
import kotlinx.serialization.Serializable

/** Wire format of a writing review, mapped into the domain [WritingFeedback]. */
@Serializable
internal data class ReviewJson(
    val headline: String = "",
    val grammar: ReviewScoreJson? = null,
    val vocabulary: ReviewScoreJson? = null,
    val structure: ReviewScoreJson? = null,
    val whatWentWell: String = "",
    val corrections: List<ReviewCorrectionJson> = emptyList(),
    val improvements: List<ReviewImprovementJson> = emptyList(),
    val polishedVersion: String = "",
    val wordsToAdd: List<ReviewWordJson> = emptyList(),
) {
    /**
     * Every field has a default, so a review missing keys still decodes and maps: absent text
     * becomes empty, absent lists empty, absent scores null. Score labels are passed here, and
     * list order carries over item for item.
     */
    fun toDomain() = WritingFeedback(
        headline = headline,
        grammar = grammar.toDomain("Grammar"),
        vocabulary = vocabulary.toDomain("Vocabulary"),
        structure = structure.toDomain("Structure"),
        whatWentWell = whatWentWell,
        corrections = corrections.map { WritingFeedback.Correction(it.wrong, it.right, it.note) },
        improvements = improvements.map { WritingFeedback.Improvement(it.title, it.suggestion) },
        polishedVersion = polishedVersion,
        wordsToAdd = wordsToAdd.map { WritingFeedback.SuggestedWord(it.word, it.lemma, it.translation, it.partOfSpeech) },
    )
}
