package eu.calrenex.kmp.database.room.backup

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

import eu.calrenex.kmp.database.room.grammar.GrammarAttemptDto

/**
 * Loads each row of the given query as a GrammarAttemptDto, keeping row order, and returns the
 * list, which is empty when the query yields no rows. All eight column indices are resolved by
 * name up front, so the query must select columns with exactly these names, in any order. Extra
 * columns are allowed and are ignored. The prepared statement is closed in the finally block even
 * if reading a row throws.
 */
internal fun grammarAttemptsStatement(connection: SQLiteConnection, sql: String): List<GrammarAttemptDto> {
    val stmt = connection.prepare(sql)
    try {
        val columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
        val columnIndexOfTopicId = getColumnIndexOrThrow(stmt, "topicId")
        val columnIndexOfTopicTitle = getColumnIndexOrThrow(stmt, "topicTitle")
        val columnIndexOfLevel = getColumnIndexOrThrow(stmt, "level")
        val columnIndexOfCompletedAt = getColumnIndexOrThrow(stmt, "completedAt")
        val columnIndexOfCorrect = getColumnIndexOrThrow(stmt, "correct")
        val columnIndexOfTotal = getColumnIndexOrThrow(stmt, "total")
        val columnIndexOfAnswersJson = getColumnIndexOrThrow(stmt, "answersJson")
        val result = mutableListOf<GrammarAttemptDto>()
        while (stmt.step()) {
            val _tmpId: String
            _tmpId = stmt.getText(columnIndexOfId)
            val _tmpTopicId: String
            _tmpTopicId = stmt.getText(columnIndexOfTopicId)
            val _tmpTopicTitle: String
            _tmpTopicTitle = stmt.getText(columnIndexOfTopicTitle)
            val _tmpLevel: String
            _tmpLevel = stmt.getText(columnIndexOfLevel)
            val _tmpCompletedAt: Long
            _tmpCompletedAt = stmt.getLong(columnIndexOfCompletedAt)
            val _tmpCorrect: Int
            // correct and total are read as Long and truncated to Int, and nothing here checks
            // that correct is no greater than total.
            _tmpCorrect = stmt.getLong(columnIndexOfCorrect).toInt()
            val _tmpTotal: Int
            _tmpTotal = stmt.getLong(columnIndexOfTotal).toInt()
            val _tmpAnswersJson: String
            // answersJson is kept as raw text and is not parsed here.
            _tmpAnswersJson = stmt.getText(columnIndexOfAnswersJson)
            result.add(GrammarAttemptDto(_tmpId, _tmpTopicId, _tmpTopicTitle, _tmpLevel,
                _tmpCompletedAt, _tmpCorrect, _tmpTotal, _tmpAnswersJson))
        }
        return result
    } finally {
        stmt.close()
    }
}
