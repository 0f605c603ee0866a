/*
 * Plain holder, not a Room entity, pairing some read-document fields with a bookmark count.
 */
package eu.calrenex.kmp.database.room.documents

data class ReadDocumentSummary(
  val id: String,
  val title: String,
  val meta: String,
  val openedAt: Long,
  val bookmarkCount: Int,
)
