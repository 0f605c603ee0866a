/*
 * Room access to the saved_words table: writes and deletes are one-shot suspend calls, while
 * observeAll and observeIsSaved return Flows that Room re-emits whenever the table changes.
 */
package eu.calrenex.kmp.database.room.vocabulary

import androidx.room3.Dao
import androidx.room3.Insert
import androidx.room3.OnConflictStrategy
import androidx.room3.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface VocabularyDao {

    /**
     * REPLACE removes any row that clashes on a primary or unique key before inserting, so saving
     * an existing word overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(word: VocabularyWordDto)

    @Query("DELETE FROM saved_words WHERE lemma = :lemma")
    suspend fun deleteByLemma(lemma: String)

    @Query("SELECT * FROM saved_words ORDER BY addedAt ASC")
    fun observeAll(): Flow<List<VocabularyWordDto>>

    @Query("SELECT EXISTS(SELECT 1 FROM saved_words WHERE lemma = :lemma)")
    fun observeIsSaved(lemma: String): Flow<Boolean>

    @Query("SELECT COUNT(*) FROM saved_words")
    suspend fun count(): Int

    // Deletes the given lemmas only where no context has been recorded.
    @Query("DELETE FROM saved_words WHERE context = '' AND lemma IN (:lemmas)")
    suspend fun deleteUntouchedByLemma(lemmas: List<String>)
}
