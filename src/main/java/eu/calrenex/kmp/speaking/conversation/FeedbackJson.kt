package eu.calrenex.kmp.speaking.conversation

import kotlinx.serialization.Serializable

/** Serialized form of the session-end feedback; every field is optional and defaults to empty. */
@Serializable
internal data class FeedbackJson(
    val headline: String = "",
    val fluency: ScoreJson? = null,
    val grammar: ScoreJson? = null,
    val vocabulary: ScoreJson? = null,
    val whatWentWell: String = "",
    val corrections: List<CorrectionJson> = emptyList(),
    val wordsToAdd: List<WordJson> = emptyList(),
) {
    fun toDomain(): SessionFeedback = SessionFeedback(
        headline = headline,
        fluency = fluency.toDomain("Fluency"),
        grammar = grammar.toDomain("Grammar"),
        vocabulary = vocabulary.toDomain("Vocabulary"),
        whatWentWell = whatWentWell,
        corrections = corrections.map { SessionFeedback.Correction(it.wrong, it.right, it.note) },
        wordsToAdd = wordsToAdd.map { SessionFeedback.SuggestedWord(it.word, it.lemma, it.translation, it.partOfSpeech) },
    )
}
