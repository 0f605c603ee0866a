/*
 * Stores settings one at a time and streams every stored setting.
 */
package eu.calrenex.kmp.database.room.settings

import androidx.room3.Dao
import androidx.room3.Insert
import androidx.room3.OnConflictStrategy
import androidx.room3.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AppSettingsDao {

    /**
     * A second put with the same key replaces the earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun put(setting: AppSettingDto)

    @Query("SELECT * FROM app_settings")
    fun observeAll(): Flow<List<AppSettingDto>>
}
