/*
 * Registers the backup domain's seven use cases with Koin as factories; each one's single
 * constructor argument is resolved from the Koin graph when it is created.
 */
package eu.calrenex.kmp.backup.domain

import eu.calrenex.kmp.backup.domain.usecases.CreateBackupUseCase
import eu.calrenex.kmp.backup.domain.usecases.DeleteBackupUseCase
import eu.calrenex.kmp.backup.domain.usecases.ExportBackupUseCase
import eu.calrenex.kmp.backup.domain.usecases.ListBackupsUseCase
import eu.calrenex.kmp.backup.domain.usecases.ObserveBackupSettingsUseCase
import eu.calrenex.kmp.backup.domain.usecases.RestoreBackupUseCase
import eu.calrenex.kmp.backup.domain.usecases.SetBackupScheduleUseCase
import org.koin.core.module.Module

/** Koin wiring of the backup domain's use cases. */
fun Di.module(): Module =
    org.koin.dsl.module {
        // Because these are factory rather than single, each injection builds a new instance, so
        // no use case object is shared. If no definition of the needed type is registered, get()
        // fails at resolution time.
        factory { ObserveBackupSettingsUseCase(get()) }
        factory { SetBackupScheduleUseCase(get()) }
        factory { ListBackupsUseCase(get()) }
        factory { CreateBackupUseCase(get()) }
        factory { DeleteBackupUseCase(get()) }
        factory { RestoreBackupUseCase(get()) }
        factory { ExportBackupUseCase(get()) }
    }
