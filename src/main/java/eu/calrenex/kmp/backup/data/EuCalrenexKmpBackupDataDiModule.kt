/*
 * Builds the Koin module for the backup data layer. It includes the backup domain and files
 * modules, then registers the settings store, the scheduler bound as BackupScheduler and the Room
 * repository bound as BackupRepository, each as a single instance whose constructor arguments are
 * resolved with get().
 */
package eu.calrenex.kmp.backup.data

import eu.calrenex.kmp.backup.domain.BackupRepository
import eu.calrenex.kmp.backup.domain.BackupScheduler
import eu.calrenex.kmp.backup.domain.module
import eu.calrenex.kmp.files.module
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle
import org.koin.plugin.module.dsl.includes

fun Di.module(): Module =
    module {
        includes(eu.calrenex.kmp.backup.domain.Di.module())
        includes(eu.calrenex.kmp.files.Di.module())
        buildSingle(BackupSettingsStore::class, null, { BackupSettingsStore(get()) })
        buildSingle(
            DefaultBackupScheduler::class,
            null,
            { DefaultBackupScheduler(get(), get(), get(), get()) },
            true,
        ).bind(BackupScheduler::class)
        buildSingle(
            RoomBackupRepository::class,
            null,
            { RoomBackupRepository(get(), get(), get(), get(), get()) },
        ).bind(BackupRepository::class)
    }
