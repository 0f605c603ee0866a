package eu.calrenex.kmp.writing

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
 * Each feedback part maps one-to-one onto its review counterpart, fields copied by name with no
 * checks or defaults; a field added on one side must be added to both the data class and its
 * mapper here.
 */
private fun WritingFeedback.ScoreCard.toDomain() =
    WritingReview.ScoreCard(label = label, value = value, percent = percent)

private fun WritingFeedback.Correction.toDomain() =
    WritingReview.Correction(wrong = wrong, right = right, note = note)

/**
 * Improvements keep their order, since the list is mapped element by element.
 */
private fun WritingFeedback.Improvement.toDomain() =
    WritingReview.Improvement(title = title, suggestion = suggestion)

private fun WritingFeedback.SuggestedWord.toDomain() =
    WritingReview.SuggestedWord(word = word, lemma = lemma, translation = translation, partOfSpeech = partOfSpeech)
