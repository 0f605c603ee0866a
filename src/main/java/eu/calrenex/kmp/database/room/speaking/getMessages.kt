/*
 * Runs the given query with sessionId bound to its first parameter and maps every returned row, in
 * the order the query yields them, to a SpeakingMessageDto. An empty result gives an empty list,
 * and the statement is closed on every path.
 */
package eu.calrenex.kmp.database.room.speaking

import androidx.room3.util.getColumnIndexOrThrow

internal fun getMessages(connection: androidx.sqlite.SQLiteConnection, sql: String, sessionId: String): List<SpeakingMessageDto> {
    val stmt = connection.prepare(sql)
    try {
        var argIndex = 1
        stmt.bindText(argIndex++, sessionId)
        // Columns are found by name, so their order in the SELECT does not matter, but a missing
        // column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt, "id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(stmt, "sessionId")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(stmt, "role")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(stmt, "text")
        val _columnIndexOfOrderIndex: Int = getColumnIndexOrThrow(stmt, "orderIndex")
        val _result: MutableList<SpeakingMessageDto> = mutableListOf()
        while (stmt.step()) {
            val _item: SpeakingMessageDto
            val _tmpId: Long
            _tmpId = stmt.getLong(_columnIndexOfId)
            val _tmpSessionId: String
            _tmpSessionId = stmt.getText(_columnIndexOfSessionId)
            val _tmpRole: String
            _tmpRole = stmt.getText(_columnIndexOfRole)
            val _tmpText: String
            _tmpText = stmt.getText(_columnIndexOfText)
            val _tmpOrderIndex: Int
            // toInt keeps only the low 32 bits, so a stored 4294967301 would come back as 5.
            _tmpOrderIndex = stmt.getLong(_columnIndexOfOrderIndex).toInt()
            _item = SpeakingMessageDto(_tmpId,_tmpSessionId,_tmpRole,_tmpText,_tmpOrderIndex)
            _result.add(_item)
        }
        return _result
    } finally {
        stmt.close()
    }
}
