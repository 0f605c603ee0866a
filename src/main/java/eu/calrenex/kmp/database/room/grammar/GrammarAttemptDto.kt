/*
 * Declares one completed grammar attempt as a row in the grammar_attempts table, keyed by a string
 * id.
 */
package eu.calrenex.kmp.database.room.grammar

import androidx.room3.Entity
import androidx.room3.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * Room and kotlinx serialization both use this class, so renaming a property changes both its
 * column name and its serialized key.
 */
@Serializable
@Entity(tableName = "grammar_attempts")
data class GrammarAttemptDto(
    @PrimaryKey val id: String,
    val topicId: String,
    val topicTitle: String,
    val level: String,
    val completedAt: Long,
    val correct: Int,
    val total: Int,
    val answersJson: String = "",
)
