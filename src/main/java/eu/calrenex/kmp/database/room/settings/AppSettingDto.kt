/*
 * One row of the app_settings table: a string value stored under a unique string key, also
 * serializable.
 */
package eu.calrenex.kmp.database.room.settings

import androidx.room3.Entity
import androidx.room3.PrimaryKey
import kotlinx.serialization.Serializable

@Serializable
@Entity(tableName = "app_settings")
data class AppSettingDto(
    @PrimaryKey val key: String,
    val value: String,
)
