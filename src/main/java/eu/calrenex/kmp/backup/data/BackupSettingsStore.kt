package eu.calrenex.kmp.backup.data

import eu.calrenex.kmp.backup.domain.BackupFrequency
import eu.calrenex.kmp.backup.domain.BackupSettings
import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single
import kotlin.time.Instant

/**
 * Persists the backup preferences as app settings rows and exposes them as a
 * [BackupSettings] `Flow`. Each setting is an independent upsert keyed by a stable string.
 */
@Single
class BackupSettingsStore(
    private val dao: AppSettingsDao,
) {
    /** The live settings, recomputed whenever the stored settings change. */
    fun observe(): Flow<BackupSettings> =
        dao.observeAll().map { it.toSettings() }

    /** One-shot read of the current settings. */
    suspend fun current(): BackupSettings =
        dao.observeAll().first().toSettings()

    suspend fun setAutomatic(enabled: Boolean) {
        // Written as "on"/"off" text because every setting shares one string value column.
        dao.put(AppSettingDto(key = AUTOMATIC_KEY, value = if (enabled) ENABLED else DISABLED))
    }

    suspend fun setFrequency(frequency: BackupFrequency) {
        // Persists the id, not the enum name, so renaming a constant does not change stored rows;
        // fromId must accept every id written here.
        dao.put(AppSettingDto(key = FREQUENCY_KEY, value = frequency.id))
    }

    suspend fun setLastBackupAt(at: Instant) {
        // Stored as epoch milliseconds in decimal text so toSettings can parse it back with
        // toLongOrNull, dropping sub-millisecond precision.
        dao.put(AppSettingDto(key = LAST_BACKUP_KEY, value = at.toEpochMilliseconds().toString()))
    }
}

private const val AUTOMATIC_KEY = "backup_automatic"
private const val FREQUENCY_KEY = "backup_frequency"
private const val LAST_BACKUP_KEY = "backup_last_at"
private const val ENABLED = "on"
private const val DISABLED = "off"

private val DEFAULTS = BackupSettings()

// Missing or unparsable rows fall back to the defaults; an unparsable timestamp means no backup yet.
private fun List<AppSettingDto>.toSettings(): BackupSettings {
    // Keys are expected to be unique; if the list held duplicates, associate keeps the last one.
    val byKey = associate { it.key to it.value }

    // Any stored value other than "on" reads as disabled rather than falling back to the default;
    // only a missing row uses the default.
    val automatic = byKey[AUTOMATIC_KEY]?.let { it == ENABLED } ?: DEFAULTS.automatic

    val frequency =
        byKey[FREQUENCY_KEY]?.let { BackupFrequency.fromId(it) } ?: DEFAULTS.frequency

    val lastBackupAt =
        byKey[LAST_BACKUP_KEY]?.toLongOrNull()?.let { Instant.fromEpochMilliseconds(it) }

    return BackupSettings(automatic = automatic, frequency = frequency, lastBackupAt = lastBackupAt)
}
