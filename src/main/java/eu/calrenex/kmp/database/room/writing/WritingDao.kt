/*
 * Room access to writing submissions: reactive queries over half-open createdAt ranges, lookup by
 * id, upsert and deletes, with a Koin singleton provider that takes the DAO from AppDatabase.
 */
package eu.calrenex.kmp.database.room.writing

import androidx.room3.Dao
import androidx.room3.Insert
import androidx.room3.OnConflictStrategy
import androidx.room3.Query
import eu.calrenex.kmp.database.room.AppDatabase
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Dao
internal interface WritingDao {
    /**
     * from is inclusive and until exclusive, so adjacent windows such as [0,100) and [100,200)
     * never share a row; newest first.
     */
    @Query("SELECT * FROM writing_submissions WHERE createdAt >= :from AND createdAt < :until ORDER BY createdAt DESC")
    fun observeSubmissionsBetween(from: Long, until: Long): Flow<List<WritingSubmissionDto>>

    @Query("SELECT createdAt FROM writing_submissions ORDER BY createdAt DESC")
    fun observeSubmissionTimes(): Flow<List<Long>>

    @Query("SELECT * FROM writing_submissions WHERE id = :id")
    suspend fun submissionById(id: String): WritingSubmissionDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(submission: WritingSubmissionDto)

    @Query("DELETE FROM writing_submissions WHERE id = :id")
    suspend fun delete(id: String)

    /**
     * Uses the same bounds as observeSubmissionsBetween, so equal arguments delete exactly the
     * rows that query emits.
     */
    @Query("DELETE FROM writing_submissions WHERE createdAt >= :from AND createdAt < :until")
    suspend fun deleteBetween(from: Long, until: Long)
}

@Single
internal fun writingDao(database: AppDatabase): WritingDao = database.writingDao()
