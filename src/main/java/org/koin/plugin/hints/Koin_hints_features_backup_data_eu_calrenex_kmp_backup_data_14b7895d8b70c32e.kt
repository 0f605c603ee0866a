/*
 * Declares three hidden, empty functions that share one name and differ only in parameter types,
 * each naming a class from the backup data package. The last two also pair that class with a
 * domain interface.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.backup.data.BackupSettingsStore
import eu.calrenex.kmp.backup.data.DefaultBackupScheduler
import eu.calrenex.kmp.backup.data.RoomBackupRepository
import eu.calrenex.kmp.backup.domain.BackupRepository
import eu.calrenex.kmp.backup.domain.BackupScheduler

import kotlin.DeprecationLevel

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun `componentscan_eu_calrenex_kmp_backup_data_Di_single`(contributed: BackupSettingsStore) {}

/**
 * The differing parameter lists let all three overloads share one name. Here binding0 pairs
 * DefaultBackupScheduler with BackupScheduler.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun `componentscan_eu_calrenex_kmp_backup_data_Di_single`(contributed: DefaultBackupScheduler, binding0: BackupScheduler) {}

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun `componentscan_eu_calrenex_kmp_backup_data_Di_single`(contributed: RoomBackupRepository, binding0: BackupRepository) {}
