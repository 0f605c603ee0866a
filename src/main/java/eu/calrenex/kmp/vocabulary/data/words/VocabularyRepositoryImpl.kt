/*
 * Vocabulary repository bound as a Koin singleton that delegates to the DAO: reads map stored rows
 * to domain words, and writes convert domain words to DTOs. Creating it also launches a one-off
 * cleanup of seeded lemmas.
 */
package eu.calrenex.kmp.vocabulary.data.words

import eu.calrenex.kmp.database.room.vocabulary.VocabularyDao
import eu.calrenex.kmp.vocabulary.domain.words.SavedWord
import eu.calrenex.kmp.vocabulary.domain.words.VocabularyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.annotation.Single

@Single(binds = [VocabularyRepository::class])
internal class VocabularyRepositoryImpl(private val dao: VocabularyDao) : VocabularyRepository {
    /**
     * Scope owned by the repository, backed by a SupervisorJob on the default dispatcher.
     */
    private val repositoryScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The cleanup is launched without being awaited, so construction returns at once and early
     * observers may briefly see seeded rows.
     */
    init {
        // Remove untouched seeded words when the repository is created.
        repositoryScope.launch { dao.deleteUntouchedByLemma(SEEDED_LEMMAS) }
    }

    /**
     * Every list the DAO emits is converted whole, so observers receive complete lists rather than
     * per-row changes.
     */
    override fun observeSavedWords(): Flow<List<SavedWord>> =
        dao.observeAll().map { rows -> rows.map { it.toDomain() } }

    override suspend fun saveWord(word: SavedWord) = dao.upsert(word.toDto())

    override suspend fun removeWord(lemma: String) = dao.deleteByLemma(lemma)

    override fun isSaved(lemma: String): Flow<Boolean> = dao.observeIsSaved(lemma)
}
