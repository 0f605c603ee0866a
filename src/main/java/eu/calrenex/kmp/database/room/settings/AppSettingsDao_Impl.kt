/*
 * Stores key-value settings in the app_settings table and streams the whole table back. The insert
 * adapter is built once in init and binds a setting into a replacing insert, which put runs.
 * observeAll re-runs its select on every change to the table and maps each row into an
 * AppSettingDto.
 */
package eu.calrenex.kmp.database.room.settings

import androidx.room3.EntityInsertAdapter
import androidx.room3.RoomDatabase
import androidx.room3.coroutines.createFlow
import androidx.room3.util.getColumnIndexOrThrow
import androidx.room3.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "RemoveRedundantQualifierName")
public class AppSettingsDao_Impl(
  __db: RoomDatabase,
) : AppSettingsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAppSettingDto: EntityInsertAdapter<AppSettingDto>
  init {
    this.__db = __db
    this.__insertAdapterOfAppSettingDto = object : EntityInsertAdapter<AppSettingDto>() {
      // OR REPLACE makes put an upsert: a row that conflicts on a unique or primary key is
      // replaced, so writing one key twice keeps a single row holding the latest value.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `app_settings` (`key`,`value`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AppSettingDto) {
        statement.bindText(1, entity.key)
        statement.bindText(2, entity.value)
      }
    }
  }

  /**
   * The flags open a writable connection and run the insert inside a transaction.
   */
  public override suspend fun put(setting: AppSettingDto): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAppSettingDto.insert(_connection, setting)
  }

  public override fun observeAll(): Flow<List<AppSettingDto>> {
    val _sql: String = "SELECT * FROM app_settings"
    // Listing app_settings makes every change to that table emit a fresh full list; an empty table
    // emits an empty list.
    return createFlow(__db, false, arrayOf("app_settings")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name, so a missing column throws here before any row is read.
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _result: MutableList<AppSettingDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: AppSettingDto
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfKey)
          val _tmpValue: String
          _tmpValue = _stmt.getText(_columnIndexOfValue)
          _item = AppSettingDto(_tmpKey,_tmpValue)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredColumnConverters(): List<KClass<*>> = emptyList()

    public fun getRequiredDaoReturnTypeConverters(): List<KClass<*>> = emptyList()
  }
}
