/*
 * Registers BackupDao with Koin as one shared instance taken from AppDatabase.
 */
@file:JvmName("BackupDaoKt")

package eu.calrenex.kmp.database.room.backup

import eu.calrenex.kmp.database.room.AppDatabase
import org.koin.core.annotation.Single

@Single
fun backupDao(database: AppDatabase): BackupDao = database.backupDao()
