package eu.calrenex.kmp.backup.data

import eu.calrenex.kmp.backup.domain.BackupFile
import eu.calrenex.kmp.files.StoredFile
import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

private const val NAME_PREFIX = "arty-backup-"
private const val BEFORE_RESTORE_SUFFIX = "-before-restore"
private const val EXTENSION = ".json"
/**
 * This matches yyyy-MM-dd-HHmmss. For example, "2026-07-12-093000" gives 2026, 07, 12, 09, 30, 00.
 */
private val STAMP = Regex("""(\d{4})-(\d{2})-(\d{2})-(\d{2})(\d{2})(\d{2})""")

/** The file name of a backup taken at [at]: `arty-backup-2026-07-12-093000.json`, safety copies end `-before-restore.json`. */
fun backupName(at: Instant, takenBeforeRestore: Boolean): String =
    NAME_PREFIX + at.toFileStamp() + (if (takenBeforeRestore) BEFORE_RESTORE_SUFFIX else "") + EXTENSION

/**
 * The backup entry for a stored file: its moment read from the stamp in its name (the file's
 * modification time when the name carries none), and whether it is a safety copy.
 */
fun StoredFile.asBackupFile(): BackupFile = BackupFile(
    name = name,
    createdAt = stampedAt() ?: Instant.fromEpochMilliseconds(modifiedAt),
    sizeBytes = sizeBytes,
    takenBeforeRestore = name.endsWith(BEFORE_RESTORE_SUFFIX + EXTENSION),
)

private fun StoredFile.stampedAt(): Instant? {
    // find looks anywhere in the name, so a stamp is read even without the prefix. A name without
    // a stamp gives null.
    val parts = STAMP.find(name.removePrefix(NAME_PREFIX))?.groupValues?.drop(1)?.map { it.toInt() } ?: return null
    // An impossible moment such as month 13 or hour 25 throws inside the block and becomes null,
    // so the modification time is used instead. The stamp is read as local time in the current
    // system zone.
    return runCatching {
        LocalDateTime(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5])
            .toInstant(TimeZone.currentSystemDefault())
    }.getOrNull()
}
