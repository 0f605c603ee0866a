/*
 * Runs a query supplied by the caller that takes two Long parameters, and turns every row it
 * returns into a GrammarAttemptDto, keeping the order the query yields. The statement is prepared
 * and bound with from and until. Column positions are then looked up by name once, and each step
 * reads one row into a new object. Because the statement is closed in a finally block, it is
 * released whether the loop finishes or a read throws.
 */
package eu.calrenex.kmp.database.room.grammar

import androidx.room3.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

@Suppress(
    "UNCHECKED_CAST",
    "REDUNDANT_ELSE_IN_WHEN"
)
internal suspend fun observeAttemptsBetween(
    connection: SQLiteConnection,
    sql: String,
    from: Long,
    until: Long,
): List<GrammarAttemptDto> {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
        var _argIndex: Int = 1
        // SQLite placeholders are 1-based, so from fills the first and until the second. Whether
        // the range is inclusive or exclusive is decided by the given sql, not here.
        _stmt.bindLong(_argIndex, from)
        _argIndex = 2
        _stmt.bindLong(_argIndex, until)
        // Positions are resolved once before stepping. A result that lacks any of these named
        // columns fails here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTopicId: Int = getColumnIndexOrThrow(_stmt, "topicId")
        val _columnIndexOfTopicTitle: Int = getColumnIndexOrThrow(_stmt, "topicTitle")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfCorrect: Int = getColumnIndexOrThrow(_stmt, "correct")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfAnswersJson: Int = getColumnIndexOrThrow(_stmt, "answersJson")
        val _result: MutableList<GrammarAttemptDto> = mutableListOf()
        // step returns false once the rows run out, so an empty result leaves the loop at once and
        // returns an empty list.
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
            // The column is read as a Long and narrowed to Int. A value outside the Int range
            // wraps, so 4294967297 becomes 1.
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
