package eu.calrenex.kmp.speaking.data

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
