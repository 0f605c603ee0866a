/*
 * One stored activity session row, keyed by id, with its start time, its duration in milliseconds
 * and an indexed day string used for range lookups.
 */
package eu.calrenex.kmp.database.room.timekeeper

import androidx.room3.Entity
import androidx.room3.Index
import androidx.room3.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(
    tableName = "activity_sessions",
    indices = [Index(value = ["day"])],
)
data class ActivitySessionDto(
    @PrimaryKey val id: String,
    val activity: String,
    val startedAt: Long,
    val durationMillis: Long,
    val day: String,
)
