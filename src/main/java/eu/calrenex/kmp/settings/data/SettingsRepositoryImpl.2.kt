package eu.calrenex.kmp.settings.data

import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.database.room.settings.AppSettingsDao

/** Writes each row of a bundle, one after another. */
private suspend fun AppSettingsDao.putAll(rows: List<AppSettingDto>) = rows.forEach { put(it) }
