package eu.calrenex.kmp.database.room.speaking

import androidx.sqlite.SQLiteConnection

// Runs the feedback update statement: binds the feedback JSON and the row id, then executes it.
internal class SaveFeedbackBlock(
    private val sql: String,
    private val feedbackJson: String,
    private val id: String,
) : suspend (SQLiteConnection) -> Unit {

    override suspend operator fun invoke(connection: SQLiteConnection) {
        // Prepared here and closed in finally, so the statement is released even when binding or
        // stepping throws.
        val _stmt = connection.prepare(sql)
        try {
            var _argIndex = 1
            // SQLite parameters are 1-based, so the feedback JSON fills the first placeholder and
            // the id the second.
            _stmt.bindText(_argIndex, feedbackJson)
            _argIndex = 2
            _stmt.bindText(_argIndex, id)
            // One step suffices for an update; it returns no rows to read.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
