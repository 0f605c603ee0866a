package eu.calrenex.kmp.vocabulary.domain.words

import kotlinx.coroutines.flow.Flow

interface VocabularyRepository {
    /** The saved words. */
    fun observeSavedWords(): Flow<List<SavedWord>>

    suspend fun saveWord(word: SavedWord)

    /**
     * Takes a lemma, not a SavedWord, because saved words are keyed by lemma.
     */
    suspend fun removeWord(lemma: String)

    /** True iff the word is among the saved words. */
    fun isSaved(lemma: String): Flow<Boolean>
}
