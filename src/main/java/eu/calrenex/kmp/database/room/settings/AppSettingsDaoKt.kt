/*
 * Exposes the database's settings DAO to Koin as one shared instance.
 */
@file:JvmName("AppSettingsDaoKt")

package eu.calrenex.kmp.database.room.settings

import eu.calrenex.kmp.database.room.AppDatabase
import org.koin.core.annotation.Single

@Single
fun appSettingsDao(database: AppDatabase): AppSettingsDao = database.appSettingsDao()
