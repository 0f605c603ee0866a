package eu.calrenex.kmp.database.room.vocabulary

import androidx.room3.ColumnInfo
import androidx.room3.Entity
import androidx.room3.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * Represents a saved vocabulary word.
 * Room entity for database storage.
 * [lemma] is the primary key.
 * Grammar columns ([forms], [article], [preposition]) have defaultValue = "" at the column level.
 */
@Serializable
@Entity(tableName = "saved_words")
data class VocabularyWordDto(
    @PrimaryKey val lemma: String,
    val word: String,
    val translation: String,
    val partOfSpeech: String,
    val addedAt: Long,
    val context: String = "",
    @ColumnInfo(defaultValue = "") val forms: String = "",
    @ColumnInfo(defaultValue = "") val article: String = "",
    @ColumnInfo(defaultValue = "") val preposition: String = "",
)
