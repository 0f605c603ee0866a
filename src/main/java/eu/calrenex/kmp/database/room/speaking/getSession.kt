/*
 * Looks up at most one session: it binds id to the query's first parameter, reads only the first
 * row into a SpeakingSessionDto, and returns null when the query yields no rows. The statement is
 * closed whether this returns or throws.
 */
package eu.calrenex.kmp.database.room.speaking

import androidx.room3.util.getColumnIndexOrThrow

internal fun getSession(connection: androidx.sqlite.SQLiteConnection, sql: String, id: String): SpeakingSessionDto? {
    val stmt = connection.prepare(sql)
    try {
        var argIndex = 1
        stmt.bindText(argIndex++, id)
        // All six columns are resolved by name before stepping, so a query missing any of them
        // throws even when it would match no row.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(stmt, "topicId")
        val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(stmt, "startedAt")
        val _columnIndexOfTopicTitle: Int = getColumnIndexOrThrow(stmt, "topicTitle")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(stmt, "level")
        val _columnIndexOfFeedbackJson: Int = getColumnIndexOrThrow(stmt, "feedbackJson")
        val _result: SpeakingSessionDto?
        if (stmt.step()) {
            val _tmpId: String
            _tmpId = stmt.getText(_columnIndexOfId)
            val _tmpTopicId: String
            _tmpTopicId = stmt.getText(_columnIndexOfTopicId)
            val _tmpStartedAt: Long
            _tmpStartedAt = stmt.getLong(_columnIndexOfStartedAt)
            val _tmpTopicTitle: String
            _tmpTopicTitle = stmt.getText(_columnIndexOfTopicTitle)
            val _tmpLevel: String
            _tmpLevel = stmt.getText(_columnIndexOfLevel)
            val _tmpFeedbackJson: String
            _tmpFeedbackJson = stmt.getText(_columnIndexOfFeedbackJson)
            _result = SpeakingSessionDto(_tmpId,_tmpTopicId,_tmpStartedAt,_tmpTopicTitle,_tmpLevel,_tmpFeedbackJson)
        } else {
            _result = null
        }
        return _result
    } finally {
        stmt.close()
    }
}
