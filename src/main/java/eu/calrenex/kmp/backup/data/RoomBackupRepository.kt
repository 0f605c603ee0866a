package eu.calrenex.kmp.backup.data

import eu.calrenex.kmp.backup.domain.BackupFile
import eu.calrenex.kmp.backup.domain.BackupFrequency
import eu.calrenex.kmp.backup.domain.BackupRepository
import eu.calrenex.kmp.backup.domain.BackupSettings
import eu.calrenex.kmp.backup.domain.RestoreOutcome
import eu.calrenex.kmp.database.room.DatabaseTransactions
import eu.calrenex.kmp.database.room.backup.BackupDao
import eu.calrenex.kmp.files.AppFileStore
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.SerializationException
import kotlin.time.Clock
import org.koin.core.annotation.Single

/**
 * Backups as JSON snapshots of the whole database, kept in a rolling window of the last
 * [MAX_BACKUPS] files.
 *
 * A safety backup is taken before every restore, by the same path. Imported bytes are fully
 * parsed and their schema version checked before anything is wiped, so a file that will not
 * decode fails here, not midway through erasing the database.
 */
@Single(binds = [BackupRepository::class])
class RoomBackupRepository(
  private val transactions: DatabaseTransactions,
  private val dao: BackupDao,
  private val files: AppFileStore,
  private val settings: BackupSettingsStore,
  private val clock: Clock,
) : BackupRepository {

  override fun observeSettings(): Flow<BackupSettings> = settings.observe()

  override suspend fun setAutomatic(enabled: Boolean) = settings.setAutomatic(enabled)

  override suspend fun setFrequency(frequency: BackupFrequency) = settings.setFrequency(frequency)

  /**
   * Other files in the directory are ignored; newest first is the order rotate relies on.
   */
  override suspend fun backups(): List<BackupFile> =
    files
      .list(DIRECTORY)
      .filter { it.name.startsWith(PREFIX) && it.name.endsWith(".json") }
      .map { it.asBackupFile() }
      .sortedByDescending { it.createdAt }

  override suspend fun createBackup(): BackupFile = write(takenBeforeRestore = false)

  override suspend fun delete(name: String): Unit = files.delete(DIRECTORY, name)

  override suspend fun restore(name: String): RestoreOutcome {
    val bytes = files.read(DIRECTORY, name) ?: return RestoreOutcome.NotFound
    return import_(bytes)
  }

  override suspend fun exportable(name: String): ByteArray? {
    // A missing file and an undecodable one both give null, so callers cannot tell them apart.
    val document = parse(files.read(DIRECTORY, name) ?: return null) ?: return null
    return BackupDocument.json
      .encodeToString(BackupDocument.serializer(), document.withoutSecrets())
      .encodeToByteArray()
  }

  override suspend fun import_(bytes: ByteArray): RestoreOutcome {
    val document = parse(bytes) ?: return RestoreOutcome.Unreadable
    // Newest schema version this build can restore.
    if (document.schemaVersion > 16) {
      return RestoreOutcome.TooNew(document.appVersion)
    }
    return apply(document)
  }

  private suspend fun apply(document: BackupDocument): RestoreOutcome {
    // Everything restorable still exists in memory; the erased data does not.
    write(takenBeforeRestore = true)
    transactions.inWrite { dao.replaceAllWith(document) }
    return RestoreOutcome.Restored
  }

  private suspend fun write(takenBeforeRestore: Boolean): BackupFile {
    val now = clock.now()
    val document = dao.readAll(now, takenBeforeRestore)
    val stored =
      files.write(
        folder = DIRECTORY,
        name = backupName(now, takenBeforeRestore),
        bytes =
          BackupDocument.json
            .encodeToString(BackupDocument.serializer(), document)
            .encodeToByteArray(),
      )
    // Safety backups leave the last-backup time alone, so a restore does not postpone the next
    // automatic backup.
    if (!takenBeforeRestore) settings.setLastBackupAt(now)
    rotate()
    return stored.asBackupFile()
  }

  private suspend fun rotate() {
    // backups() is sorted newest first, so dropping the first MAX_BACKUPS deletes only the oldest;
    // safety backups count toward the same window of ten.
    backups().drop(MAX_BACKUPS).forEach { files.delete(DIRECTORY, it.name) }
  }

  private fun parse(bytes: ByteArray): BackupDocument? =
    try {
      BackupDocument.json.decodeFromString(BackupDocument.serializer(), bytes.decodeToString())
    } catch (e: SerializationException) {
      null
    } catch (e: IllegalArgumentException) {
      null
    }

  private companion object {
    const val DIRECTORY = "backups"
    const val PREFIX = "arty-backup-"
    const val MAX_BACKUPS = 10
  }
}
