/*
 * Implements the session access interface with direct SQL against activity_sessions. One insert
 * adapter, built in the constructor, binds a session's five fields to an INSERT OR REPLACE
 * statement that upsert runs. observeBetween runs a parameterised select inside a Room flow. The
 * flow reruns that block whenever activity_sessions changes, maps each row to a session and closes
 * the statement on every run.
 */
package eu.calrenex.kmp.database.room.timekeeper

import androidx.room3.EntityInsertAdapter
import androidx.room3.RoomDatabase
import androidx.room3.coroutines.createFlow
import androidx.room3.util.getColumnIndexOrThrow
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

internal class TimeKeeperDao_Impl(
    __db: RoomDatabase,
) : TimeKeeperDao {
    private val __db: RoomDatabase

    /**
     * This adapter is reused for every upsert, so its bind positions must stay in step with the
     * column list in createQuery.
     */
    private val __insertAdapterOfActivitySessionDto: EntityInsertAdapter<ActivitySessionDto>

    init {
        this.__db = __db
        this.__insertAdapterOfActivitySessionDto = object : EntityInsertAdapter<ActivitySessionDto>() {
            // OR REPLACE removes any row with the same id before inserting, so an upsert
            // overwrites the whole earlier session.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `activity_sessions` (`id`,`activity`,`startedAt`,`durationMillis`,`day`) VALUES (?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: ActivitySessionDto) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.activity)
                statement.bindLong(3, entity.startedAt)
                statement.bindLong(4, entity.durationMillis)
                statement.bindText(5, entity.day)
            }
        }
    }

    /**
     * The flags ask for a writable connection inside a transaction, and the adapter performs its
     * single insert on that connection.
     */
    override suspend fun upsert(session: ActivitySessionDto) = performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfActivitySessionDto.insert(_connection, session)
    }

    override fun observeBetween(from: String, to: String): Flow<List<ActivitySessionDto>> {
        val _sql: String = "SELECT * FROM activity_sessions WHERE day BETWEEN ? AND ? ORDER BY startedAt"
        // Only changes to activity_sessions make the flow query again, and the captured from and
        // to values are bound again on each run.
        return createFlow(__db, false, arrayOf("activity_sessions")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, from)
                _argIndex = 2
                _stmt.bindText(_argIndex, to)
                // Column positions are looked up once per run, before any row is read, and a
                // missing column throws instead of reading the wrong field.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfActivity: Int = getColumnIndexOrThrow(_stmt, "activity")
                val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "startedAt")
                val _columnIndexOfDurationMillis: Int = getColumnIndexOrThrow(_stmt, "durationMillis")
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _result: MutableList<ActivitySessionDto> = mutableListOf<ActivitySessionDto>()
                // step returns false after the last row, so an empty range yields an empty list
                // rather than null.
                while (_stmt.step()) {
                    val _item: ActivitySessionDto
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpActivity: String
                    _tmpActivity = _stmt.getText(_columnIndexOfActivity)
                    val _tmpStartedAt: Long
                    _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
                    val _tmpDurationMillis: Long
                    _tmpDurationMillis = _stmt.getLong(_columnIndexOfDurationMillis)
                    val _tmpDay: String
                    _tmpDay = _stmt.getText(_columnIndexOfDay)
                    _item = ActivitySessionDto(_tmpId,_tmpActivity,_tmpStartedAt,_tmpDurationMillis,_tmpDay)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally means a failure while binding or reading still releases the
                // prepared statement.
                _stmt.close()
            }
        }
    }

    companion object {
        /**
         * Both lists are empty because every column is a plain String or Long.
         */
        public fun getRequiredColumnConverters(): List<KClass<*>> = emptyList()

        public fun getRequiredDaoReturnTypeConverters(): List<KClass<*>> = emptyList()
    }
}
