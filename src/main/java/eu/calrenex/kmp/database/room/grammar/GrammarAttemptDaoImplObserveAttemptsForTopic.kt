/*
 * Runs a query supplied by the caller with one text parameter, topicId, and maps each result row
 * into a GrammarAttemptDto in cursor order. The parameter must be bound before the first step.
 * Column positions are then found by name once and reused for every row. If the result set is
 * empty, the function returns an empty list. The finally block closes the statement on both
 * success and failure.
 */
package eu.calrenex.kmp.database.room.grammar

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

@Suppress(
    "UNCHECKED_CAST",
    "REDUNDANT_ELSE_IN_WHEN"
)
internal suspend fun observeAttemptsForTopic(
    connection: SQLiteConnection,
    sql: String,
    topicId: String,
): List<GrammarAttemptDto> {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
        var _argIndex: Int = 1
        // topicId fills placeholder 1, the only parameter this function binds.
        _stmt.bindText(_argIndex, topicId)
        // These names must match the result's column labels, including any aliases in the sql. If
        // one does not match, the lookup throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfTopicTitle: Int = getColumnIndexOrThrow(_stmt, "topicTitle")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfCorrect: Int = getColumnIndexOrThrow(_stmt, "correct")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfAnswersJson: Int = getColumnIndexOrThrow(_stmt, "answersJson")
        // The list is filled row by row. Nothing is sorted, filtered or deduplicated here, so any
        // ordering or limit comes only from the sql.
        val _result: MutableList<GrammarAttemptDto> = mutableListOf()
        while (_stmt.step()) {
            val _item: GrammarAttemptDto
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTopicId: String
            _tmpTopicId = _stmt.getText(_columnIndexOfTopicId)
            val _tmpTopicTitle: String
            _tmpTopicTitle = _stmt.getText(_columnIndexOfTopicTitle)
            val _tmpLevel: String
            _tmpLevel = _stmt.getText(_columnIndexOfLevel)
            val _tmpCompletedAt: Long
            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
            val _tmpCorrect: Int
            _tmpCorrect = _stmt.getLong(_columnIndexOfCorrect).toInt()
            val _tmpTotal: Int
            // Like correct, total is narrowed from Long with toInt, so values above Int.MAX_VALUE
            // wrap instead of failing.
            _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
            val _tmpAnswersJson: String
            _tmpAnswersJson = _stmt.getText(_columnIndexOfAnswersJson)
            _item =
                GrammarAttemptDto(_tmpId,_tmpTopicId,_tmpTopicTitle,_tmpLevel,_tmpCompletedAt,_tmpCorrect,_tmpTotal,_tmpAnswersJson)
            _result.add(_item)
        }
        return _result
    } finally {
        _stmt.close()
    }
}
