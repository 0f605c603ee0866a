/*
 * Builds one linked set of German sample objects so previews built from them show matching data.
 * The fixtures reference each other. The sentence feeds both the passage text and the in-context
 * source sentence. The base form is nested in both the in-context word and the dictionary state.
 * The sample word is the dictionary state's result.
 */
package eu.calrenex.kmp.dictionary.ui

import eu.calrenex.kmp.dictionary.domain.models.BaseForm
import eu.calrenex.kmp.dictionary.domain.models.RelatedWords
import eu.calrenex.kmp.dictionary.domain.models.WordDefinition
import eu.calrenex.kmp.dictionary.domain.models.WordInContext
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelUiState
import eu.calrenex.kmp.dictionary.ui.panel.PassageState
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryUiState
import eu.calrenex.kmp.dictionary.ui.screen.PhraseTranslation

/** Canned data for Compose `@Preview` functions. */

internal const val PREVIEW_SENTENCE = "Die Häuser am Fluss standen leer."

/**
 * Inflected entry whose relatedWords equal the relatedForms of PREVIEW_WORD_IN_CONTEXT, so both
 * models of the same noun list the same links.
 */
internal val PREVIEW_WORD =
    WordDefinition(
        word = "Häuser",
        baseForm = "häuser",
        translation = "nominative plural of Haus",
        partOfSpeech = "noun",
        isGermanContent = true,
        relatedWords = listOf("Haus", "Häuschen"),
    )

/**
 * Declared before PREVIEW_WORD_IN_CONTEXT and PREVIEW_DICTIONARY_STATE because both embed it.
 * Top-level vals initialize in file order, so moving this below them would hand those objects a
 * null at runtime.
 */
internal val PREVIEW_BASE_FORM =
    BaseForm(
        word = "Haus",
        lemma = "haus",
        translation = "house, building; home",
        partOfSpeech = "noun",
        article = "das",
    )

internal val PREVIEW_RELATED_WORDS =
    RelatedWords(
        synonyms = listOf("Gebäude", "Wohnhaus", "Bau"),
        opposites = listOf("Ruine"),
    )

internal val PREVIEW_WORD_IN_CONTEXT =
    WordInContext(
        word = "Häuser",
        lemma = "häuser",
        translation = "nominative plural of Haus",
        partOfSpeech = "noun",
        sourceSentence = PREVIEW_SENTENCE,
        relatedForms = listOf("Haus", "Häuschen"),
        baseForm = PREVIEW_BASE_FORM,
    )

/**
 * Glossary rows come from wordOf, one for each of the first four words of source. The remaining
 * words of the sentence get no row.
 */
internal val PREVIEW_PHRASE =
    PhraseTranslation(
        source = "Es kommt darauf an, wie man es liest.",
        translation = "It depends on how you read it.",
        glossary =
            listOf(
                wordOf("es", "it"),
                wordOf("kommt", "comes"),
                wordOf("darauf", "on it"),
                wordOf("an", "at, on"),
            ),
    )

internal val PREVIEW_PASSAGE =
    PassageState(
        text = PREVIEW_SENTENCE,
    )

internal val PREVIEW_DICTIONARY_STATE =
    DictionaryUiState(
        query = "Häuser",
        result = PREVIEW_WORD,
        baseForm = PREVIEW_BASE_FORM,
        relatedWords = PREVIEW_RELATED_WORDS,
    )

/**
 * Only result is set, so every other panel field keeps its constructor default.
 */
internal val PREVIEW_LOOKUP_STATE =
    LookupPanelUiState(result = PREVIEW_WORD_IN_CONTEXT)

/**
 * Lets glossary rows be written with two strings. It reuses the word as its own base form, leaves
 * partOfSpeech empty and relies on the constructor default for relatedWords.
 */
private fun wordOf(word: String, translation: String): WordDefinition =
    WordDefinition(
        word = word,
        baseForm = word,
        translation = translation,
        partOfSpeech = "",
        isGermanContent = true,
    )
