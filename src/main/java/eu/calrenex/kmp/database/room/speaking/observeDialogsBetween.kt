/*
 * Runs the given query with from and until bound to its first two parameters and turns each row
 * into a SpeakingDialogDto. Each one pairs a SpeakingSessionDto, built from six session columns,
 * with the row's messageCount. Rows keep the order the query returns, an empty result gives an
 * empty list, and the statement is closed on every path.
 */
package eu.calrenex.kmp.database.room.speaking

import androidx.room3.util.getColumnIndexOrThrow

internal fun observeDialogsBetween(connection: androidx.sqlite.SQLiteConnection, sql: String, from: Long, until: Long): List<SpeakingDialogDto> {
    val stmt = connection.prepare(sql)
    try {
        var argIndex = 1
        stmt.bindLong(argIndex++, from)
        stmt.bindLong(argIndex++, until)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(stmt, "topicId")
        val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(stmt, "startedAt")
        val _columnIndexOfTopicTitle: Int = getColumnIndexOrThrow(stmt, "topicTitle")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(stmt, "level")
        val _columnIndexOfFeedbackJson: Int = getColumnIndexOrThrow(stmt, "feedbackJson")
        // messageCount must be in the result set like the session fields. All seven names are
        // checked before the first step, so a missing one throws even for an empty range.
        val _columnIndexOfMessageCount: Int = getColumnIndexOrThrow(stmt, "messageCount")
        val _result: MutableList<SpeakingDialogDto> = mutableListOf()
        while (stmt.step()) {
            val _item: SpeakingDialogDto
            val _tmpSession: SpeakingSessionDto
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
            _tmpSession = SpeakingSessionDto(_tmpId,_tmpTopicId,_tmpStartedAt,_tmpTopicTitle,_tmpLevel,_tmpFeedbackJson)
            val _tmpMessageCount: Int
            // Narrowed with toInt, which keeps only the low 32 bits of the stored count.
            _tmpMessageCount = stmt.getLong(_columnIndexOfMessageCount).toInt()
            _item = SpeakingDialogDto(_tmpSession,_tmpMessageCount)
            _result.add(_item)
        }
        return _result
    } finally {
        stmt.close()
    }
}
