/*
 * Room row of read_documents, keyed by id, which can also be serialized with
 * kotlinx.serialization.
 */
package eu.calrenex.kmp.database.room.documents

import androidx.room3.ColumnInfo
import androidx.room3.Entity
import androidx.room3.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "read_documents")
data class ReadDocumentDto(
  @PrimaryKey val id: String,
  val title: String,
  val meta: String,
  val text: String,
  val outlineJson: String,
  val pageCount: Int,
  @ColumnInfo(defaultValue = "") val pageOffsets: String = "",
  @ColumnInfo(defaultValue = "0") val lastBlockIndex: Int = 0,
  @ColumnInfo(defaultValue = "") val scanFile: String = "",
  val openedAt: Long,
)
