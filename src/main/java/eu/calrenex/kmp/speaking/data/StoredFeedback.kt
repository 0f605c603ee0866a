package eu.calrenex.kmp.speaking.data

import eu.calrenex.kmp.speaking.models.FeedbackReport
import kotlinx.serialization.Serializable

/**
 * Serializable feedback for a speaking turn: a headline, scores for fluency, grammar and
 * vocabulary, what went well, corrections and words to add. Every field has a default, so missing
 * fields decode to empty values.
 */
@Serializable
data class StoredFeedback(
  val headline: String = "",
  val fluency: StoredScore = StoredScore(),
  val grammar: StoredScore = StoredScore(),
  val vocabulary: StoredScore = StoredScore(),
  val whatWentWell: String = "",
  val corrections: List<StoredCorrection> = emptyList(),
  val wordsToAdd: List<StoredWord> = emptyList(),
)

/**
 * Maps a report into its stored form field by field; every list is rebuilt element by element, so
 * the stored copy shares no list instances with the report.
 */
fun FeedbackReport.toStored(): StoredFeedback = StoredFeedback(
    headline = headline,
    fluency = fluency.toStored(),
    grammar = grammar.toStored(),
    vocabulary = vocabulary.toStored(),
    whatWentWell = whatWentWell,
    corrections = corrections.map { StoredCorrection(it.wrong, it.right, it.note) },
    wordsToAdd = wordsToAdd.map { StoredWord(it.word, it.lemma, it.translation, it.partOfSpeech) },
)

/**
 * Inverse of toStored; a round trip keeps every field, so stored feedback reads back as the report
 * that was saved.
 */
fun StoredFeedback.toDomain(): FeedbackReport = FeedbackReport(
    headline = headline,
    fluency = fluency.toDomain(),
    grammar = grammar.toDomain(),
    vocabulary = vocabulary.toDomain(),
    whatWentWell = whatWentWell,
    corrections = corrections.map { FeedbackReport.Correction(it.wrong, it.right, it.note) },
    wordsToAdd = wordsToAdd.map { FeedbackReport.SuggestedWord(it.word, it.lemma, it.translation, it.partOfSpeech) },
)

/**
 * Score cards map positionally: label, value, percent.
 */
private fun FeedbackReport.ScoreCard.toStored() = StoredScore(label, value, percent)
private fun StoredScore.toDomain() = FeedbackReport.ScoreCard(label, value, percent)
