/*
 * Runs a query supplied by the caller that takes no parameters, and maps every row into a
 * GrammarAttemptDto. Which attempt counts as the latest for each topic is decided entirely by the
 * sql. This function only reads the rows it gets back, in their order. Column positions are
 * resolved by name before the loop. The statement is closed in finally even when a column lookup
 * or a row read throws.
 */
package eu.calrenex.kmp.database.room.grammar

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

@Suppress(
    "UNCHECKED_CAST",
    "REDUNDANT_ELSE_IN_WHEN"
)
internal suspend fun observeLatestAttemptPerTopic(
    connection: SQLiteConnection,
    sql: String,
): List<GrammarAttemptDto> {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
        // No values are bound before these lookups, so the given sql is read as is. All eight
        // names must appear among its result columns, or the lookup throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfTopicTitle: Int = getColumnIndexOrThrow(_stmt, "topicTitle")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfCorrect: Int = getColumnIndexOrThrow(_stmt, "correct")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfAnswersJson: Int = getColumnIndexOrThrow(_stmt, "answersJson")
        val _result: MutableList<GrammarAttemptDto> = mutableListOf()
        // Each step reads one row into a fresh object. A query that returns no rows gives an empty
        // list.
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
            // correct and total are stored as Long and narrowed with toInt. Anything beyond the
            // Int range wraps silently, for example 2147483648 becomes -2147483648.
            _tmpCorrect = _stmt.getLong(_columnIndexOfCorrect).toInt()
            val _tmpTotal: Int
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
