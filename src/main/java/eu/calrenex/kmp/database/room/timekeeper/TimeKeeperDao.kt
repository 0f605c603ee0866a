/*
 * Declares the two session operations: a write that replaces any row with the same id, and a live
 * read over a day range, ordered by start time.
 */
package eu.calrenex.kmp.database.room.timekeeper

import androidx.room3.Dao
import androidx.room3.Insert
import androidx.room3.OnConflictStrategy
import androidx.room3.Query
import kotlinx.coroutines.flow.Flow

@Dao
internal interface TimeKeeperDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(session: ActivitySessionDto)

    /**
     * BETWEEN includes both ends and compares text, so a from value greater than to gives an empty
     * list.
     */
    @Query("SELECT * FROM activity_sessions WHERE day BETWEEN :from AND :to ORDER BY startedAt")
    fun observeBetween(from: String, to: String): Flow<List<ActivitySessionDto>>
}
