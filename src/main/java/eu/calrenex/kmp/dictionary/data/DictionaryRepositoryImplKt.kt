@file:JvmName("DictionaryRepositoryImplKt")

package eu.calrenex.kmp.dictionary.data

import eu.calrenex.kmp.dictionary.domain.models.WordDefinition

/**
 * Fold a bare [german] query into a [WordDefinition] carrying only the word, its normalised lemma
 * and the [asked] text, marked as rendering-only.
 */
internal fun renderedOnly(
    german: String,
    asked: String,
): WordDefinition =
    WordDefinition(
        word = german,
        lemma = german.lowercase().replace(LEMMA_NOISE, ""),
        translation = asked,
        partOfSpeech = UNKNOWN_POS,
        found = true,
    )

/** Strip every character that is not a lowercase Latin letter or a German letter (ä ö ü ß). */
internal val LEMMA_NOISE = Regex("[^a-zäöüß]")

/** Trailing sentence punctuation and guillemets/quotes. */
internal val TRAILING_PUNCTUATION = Regex("[.,;:!?»«\"’”]+$")

/**
 * Placeholder text for a word that has no dictionary entry.
 */
private const val NO_ENTRY = "— no dictionary entry —"

/**
 * An empty part of speech stands for one that is not known.
 */
private const val UNKNOWN_POS = ""

private const val NOUN_POS = "noun"

/** A maximal German word run (Latin letters incl. Ä Ö Ü ä ö ü ß ẞ). */
internal val WORD_RUN = Regex("[A-Za-zÄÖÜäöüßẞ]+")

/** Single-token German determiners/particles. */
internal val LEADING_PARTICLES = setOf("der", "die", "das", "ein", "eine", "zu", "sich")
