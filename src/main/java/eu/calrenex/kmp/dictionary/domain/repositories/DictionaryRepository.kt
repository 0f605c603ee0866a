package eu.calrenex.kmp.dictionary.domain.repositories

import eu.calrenex.kmp.dictionary.domain.models.RelatedWords
import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection
import eu.calrenex.kmp.dictionary.domain.models.WordDefinition
import eu.calrenex.kmp.dictionary.domain.models.WordEntry

import kotlinx.coroutines.flow.Flow

/**
 * Every lookup is a suspend call whose null result means nothing was found; known lemmas arrive as
 * a flow of whole sets, so each emission replaces the previous one.
 */
interface DictionaryRepository {
    /** Looks up the definition of [rawWord] in the given translation [direction]. */
    suspend fun lookup(
        rawWord: String,
        direction: TranslationDirection = TranslationDirection.GERMAN_TO_ENGLISH,
    ): WordDefinition

    /** Resolves the dictionary entry for [rawWord]. */
    suspend fun resolveEntry(rawWord: String): WordEntry

    /** Words related to [rawWord]. */
    suspend fun relatedWords(rawWord: String): RelatedWords

    /** The lemmas the user already knows. */
    fun observeKnownLemmas(): Flow<Set<String>>
}
