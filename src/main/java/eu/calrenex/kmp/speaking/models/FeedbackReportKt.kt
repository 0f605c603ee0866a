@file:JvmName("FeedbackReportKt")

package eu.calrenex.kmp.speaking.models

import eu.calrenex.kmp.speaking.conversation.SessionFeedback

/** Maps the backend's wire-format [SessionFeedback] to the app's [FeedbackReport]. */
fun SessionFeedback.toDomain(): FeedbackReport =
    FeedbackReport(
        headline = headline,
        fluency = fluency.toDomain(),
        grammar = grammar.toDomain(),
        vocabulary = vocabulary.toDomain(),
        whatWentWell = whatWentWell,
        corrections = corrections.map { it.toDomain() },
        wordsToAdd = wordsToAdd.map { it.toDomain() }
    )

/**
 * Copies percent as it is, with no clamping or rescaling.
 */
private fun SessionFeedback.ScoreCard.toDomain() =
    FeedbackReport.ScoreCard(label = label, value = value, percent = percent)

private fun SessionFeedback.Correction.toDomain() =
    FeedbackReport.Correction(wrong = wrong, right = right, note = note)

private fun SessionFeedback.SuggestedWord.toDomain() =
    FeedbackReport.SuggestedWord(
        word = word,
        lemma = lemma,
        translation = translation,
        partOfSpeech = partOfSpeech
    )
