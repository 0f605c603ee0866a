/*
 * Runs caller-supplied SQL and builds a session object from six named columns of each row. Column
 * positions are looked up by name once, before iterating, so the SELECT may list the columns in
 * any order.
 */
package eu.calrenex.kmp.database.room.backup

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import eu.calrenex.kmp.database.room.speaking.SpeakingSessionDto

// Maps every row returned by the given query to a SpeakingSessionDto.
internal fun _speakingSessionsQuery(_connection: SQLiteConnection, sql: String): List<SpeakingSessionDto> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
        // Throws if the result lacks this column name, so a query missing any of the six columns
        // fails before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "startedAt")
        val _columnIndexOfTopicTitle: Int = getColumnIndexOrThrow(_stmt, "topicTitle")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfFeedbackJson: Int = getColumnIndexOrThrow(_stmt, "feedbackJson")
        val _result: MutableList<SpeakingSessionDto> = mutableListOf()
        // Each step moves to the next row and returns false after the last one, so a query with no
        // rows yields an empty list.
        while (_stmt.step()) {
            val _item: SpeakingSessionDto
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTopicId: String
            _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
            val _tmpStartedAt: Long
            _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
            val _tmpTopicTitle: String
            _tmpTopicTitle = _stmt.getText(_columnIndexOfTopicTitle)
            val _tmpLevel: String
            _tmpLevel = _stmt.getText(_columnIndexOfLevel)
            val _tmpFeedbackJson: String
            _tmpFeedbackJson = _stmt.getText(_columnIndexOfFeedbackJson)
            _item = SpeakingSessionDto(_tmpId,_tmpTopicId,_tmpStartedAt,_tmpTopicTitle,_tmpLevel,_tmpFeedbackJson)
            _result.add(_item)
        }
        return _result
    } finally {
        // Runs even if a lookup or read throws, so the statement is released before the exception
        // propagates.
        _stmt.close()
    }
}
