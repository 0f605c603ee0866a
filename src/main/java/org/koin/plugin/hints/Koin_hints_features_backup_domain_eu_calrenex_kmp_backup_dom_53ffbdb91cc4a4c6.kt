/*
 * Records each use case class that joins the Di module's factory scan as one of seven overloads
 * with the same name, which differ only by parameter type. The bodies are empty, and
 * DeprecationLevel.HIDDEN keeps the overloads out of reach of ordinary source calls, so only their
 * signatures carry meaning. Each overload pairs with one @Factory class in the usecases package.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.backup.domain.usecases.CreateBackupUseCase
import eu.calrenex.kmp.backup.domain.usecases.DeleteBackupUseCase
import eu.calrenex.kmp.backup.domain.usecases.ExportBackupUseCase
import eu.calrenex.kmp.backup.domain.usecases.ListBackupsUseCase
import eu.calrenex.kmp.backup.domain.usecases.ObserveBackupSettingsUseCase
import eu.calrenex.kmp.backup.domain.usecases.RestoreBackupUseCase
import eu.calrenex.kmp.backup.domain.usecases.SetBackupScheduleUseCase

/**
 * Koin compiler plugin hints about the factory definitions found by the component scan.
 */

@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
/**
 * Overload for ObserveBackupSettingsUseCase; only the parameter type tells it apart from the
 * others.
 */
public inline fun componentscan_eu_calrenex_kmp_backup_domain_Di_factory(
    contributed: ObserveBackupSettingsUseCase,
) {
}

/**
 * Overload for SetBackupScheduleUseCase, one class that holds both schedule setters.
 */
@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
public inline fun componentscan_eu_calrenex_kmp_backup_domain_Di_factory(
    contributed: SetBackupScheduleUseCase,
) {
}

/**
 * Overload for ListBackupsUseCase; the name must stay identical for it to remain an overload.
 */
@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
public inline fun componentscan_eu_calrenex_kmp_backup_domain_Di_factory(
    contributed: ListBackupsUseCase,
) {
}

/**
 * Overload for CreateBackupUseCase; only its parameter type carries meaning.
 */
@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
public inline fun componentscan_eu_calrenex_kmp_backup_domain_Di_factory(
    contributed: CreateBackupUseCase,
) {
}

/**
 * Overload for DeleteBackupUseCase.
 */
@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
public inline fun componentscan_eu_calrenex_kmp_backup_domain_Di_factory(
    contributed: DeleteBackupUseCase,
) {
}

/**
 * Overload for RestoreBackupUseCase, whose one class covers both restore paths.
 */
@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
public inline fun componentscan_eu_calrenex_kmp_backup_domain_Di_factory(
    contributed: RestoreBackupUseCase,
) {
}

/**
 * Overload for ExportBackupUseCase, the last of the seven.
 */
@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
public inline fun componentscan_eu_calrenex_kmp_backup_domain_Di_factory(
    contributed: ExportBackupUseCase,
) {
}
