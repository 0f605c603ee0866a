/*
 * Runs the given query with sessionId bound to its first parameter and returns one
 * SpeakingMessageDto per row, in query order. It reads the same five columns the same way
 * getMessages does, and each call yields a fresh list and closes its statement, even on failure.
 */
package eu.calrenex.kmp.database.room.speaking

import androidx.room3.util.getColumnIndexOrThrow

internal fun observeMessages(connection: androidx.sqlite.SQLiteConnection, sql: String, sessionId: String): List<SpeakingMessageDto> {
    val stmt = connection.prepare(sql)
    try {
        var argIndex = 1
        stmt.bindText(argIndex++, sessionId)
        // Lookups by name throw if the query leaves out any of id, sessionId, role, text or
        // orderIndex.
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
            // Narrowed from Long with toInt, so only values within Int range come back unchanged.
            _tmpOrderIndex = stmt.getLong(_columnIndexOfOrderIndex).toInt()
            _item = SpeakingMessageDto(_tmpId,_tmpSessionId,_tmpRole,_tmpText,_tmpOrderIndex)
            _result.add(_item)
        }
        return _result
    } finally {
        stmt.close()
    }
}
