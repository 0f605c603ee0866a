/*
 * Converts saved words to and from stored rows, joining forms into one newline-separated string
 * and storing the timestamp as epoch milliseconds.
 */
package eu.calrenex.kmp.vocabulary.data.words

import eu.calrenex.kmp.database.room.vocabulary.VocabularyWordDto
import eu.calrenex.kmp.vocabulary.domain.words.SavedWord
import kotlin.time.Instant

/**
 * A form that contains this separator splits into several forms when read back.
 */
private const val FORM_SEPARATOR = "\n"

internal fun SavedWord.toDto(): VocabularyWordDto = VocabularyWordDto(
    lemma = lemma,
    word = word,
    translation = translation,
    partOfSpeech = partOfSpeech,
    addedAt = addedAt.toEpochMilliseconds(),
    context = context,
    forms = forms.joinToString(FORM_SEPARATOR),
    article = article,
    preposition = preposition,
)

/**
 * Blank pieces are dropped, so an empty stored string yields an empty list instead of a list with
 * one empty form.
 */
internal fun VocabularyWordDto.toDomain(): SavedWord = SavedWord(
    word = word,
    lemma = lemma,
    translation = translation,
    partOfSpeech = partOfSpeech,
    addedAt = Instant.fromEpochMilliseconds(addedAt),
    context = context,
    forms = forms.split(FORM_SEPARATOR).filter(String::isNotBlank),
    article = article,
    preposition = preposition,
)
