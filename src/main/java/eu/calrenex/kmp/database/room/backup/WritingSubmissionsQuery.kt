/*
 * Runs caller-supplied SQL and builds a submission object from six named columns of each row. All
 * columns are read as text except createdAt, which is a 64-bit integer, and their indices are
 * resolved by name once, before the row loop.
 */
package eu.calrenex.kmp.database.room.backup

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import eu.calrenex.kmp.database.room.writing.WritingSubmissionDto

// Maps every row returned by the given query to a WritingSubmissionDto.
internal fun _writingSubmissionsQuery(_connection: SQLiteConnection, sql: String): List<WritingSubmissionDto> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
        // A result without this column name throws before any row is stepped, and the finally
        // block still closes the statement.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfTopicTitle: Int = getColumnIndexOrThrow(_stmt, "topicTitle")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfReviewJson: Int = getColumnIndexOrThrow(_stmt, "reviewJson")
        val _result: MutableList<WritingSubmissionDto> = mutableListOf()
        while (_stmt.step()) {
            val _item: WritingSubmissionDto
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTopicId: String
            _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
            val _tmpTopicTitle: String
            _tmpTopicTitle = _stmt.getText(_columnIndexOfTopicTitle)
            val _tmpText: String
            _tmpText = _stmt.getText(_columnIndexOfText)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            val _tmpReviewJson: String
            _tmpReviewJson = _stmt.getText(_columnIndexOfReviewJson)
            // Values go to the constructor by position, so their order here must match its
            // parameter order: id, topicId, topicTitle, text, createdAt, reviewJson.
            _item = WritingSubmissionDto(_tmpId,_tmpTopicId,_tmpTopicTitle,_tmpText,_tmpCreatedAt,_tmpReviewJson)
            _result.add(_item)
        }
        return _result
    } finally {
        // Closing here covers every exit, including a throw from a column lookup or a row read.
        _stmt.close()
    }
}
