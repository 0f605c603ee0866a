/*
 * Defines the serializable snapshot written to a JSON backup: version and creation metadata, a
 * flag for backups taken before a restore, and one list per stored record type, each defaulting to
 * empty. `withoutSecrets` returns a copy that drops settings whose keys `isSecretSettingKey`
 * flags. The companion holds the current format version and a shared `Json` configuration for this
 * document.
 */
package eu.calrenex.kmp.backup.data

import eu.calrenex.kmp.backup.domain.isSecretSettingKey
import eu.calrenex.kmp.database.room.documents.DocumentBookmarkDto
import eu.calrenex.kmp.database.room.documents.ReadDocumentDto
import eu.calrenex.kmp.database.room.grammar.GrammarAttemptDto
import eu.calrenex.kmp.database.room.imports.ImportJobDto
import eu.calrenex.kmp.database.room.imports.ImportJobWordDto
import eu.calrenex.kmp.database.room.listening.ListeningFolderDto
import eu.calrenex.kmp.database.room.listening.SavedVideoDto
import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.database.room.speaking.SpeakingMessageDto
import eu.calrenex.kmp.database.room.speaking.SpeakingSessionDto
import eu.calrenex.kmp.database.room.timekeeper.ActivitySessionDto
import eu.calrenex.kmp.database.room.vocabulary.VocabularyWordDto
import eu.calrenex.kmp.database.room.writing.WritingSubmissionDto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The value that gets serialized to a JSON backup file.
 *
 * [formatVersion] identifies the layout of the backup format.
 */
@Serializable
public data class BackupDocument(
    public val formatVersion: Int = FORMAT_VERSION,
    public val schemaVersion: Int,
    public val appVersion: String,
    public val createdAt: Long,
    public val takenBeforeRestore: Boolean = false,
    public val savedWords: List<VocabularyWordDto> = emptyList(),
    public val speakingSessions: List<SpeakingSessionDto> = emptyList(),
    public val speakingMessages: List<SpeakingMessageDto> = emptyList(),
    public val readDocuments: List<ReadDocumentDto> = emptyList(),
    public val documentBookmarks: List<DocumentBookmarkDto> = emptyList(),
    public val appSettings: List<AppSettingDto> = emptyList(),
    public val importJobs: List<ImportJobDto> = emptyList(),
    public val importJobWords: List<ImportJobWordDto> = emptyList(),
    public val writingSubmissions: List<WritingSubmissionDto> = emptyList(),
    public val listeningFolders: List<ListeningFolderDto> = emptyList(),
    public val listeningVideos: List<SavedVideoDto> = emptyList(),
    public val activitySessions: List<ActivitySessionDto> = emptyList(),
    public val grammarAttempts: List<GrammarAttemptDto> = emptyList(),
) {
    /** A copy of this document without the app settings whose keys are secret. */
    public fun withoutSecrets(): BackupDocument = copy(
        appSettings = appSettings.filterNot { isSecretSettingKey(it.key) },
    )

    public companion object {
        // Default for `formatVersion`, so a document built without naming it records 1.
        public const val FORMAT_VERSION: Int = 1
        // When decoding, a missing list field falls back to an empty list. `schemaVersion`,
        // `appVersion` and `createdAt` have no defaults, so they must be present.
        public val json: Json = Json {
            // Fields in a file that this class lacks are skipped rather than causing decoding to
            // throw.
            ignoreUnknownKeys = true
            prettyPrint = true
            // Default-valued fields are still written; a document with no grammar attempts emits
            // `"grammarAttempts": []` and `"takenBeforeRestore": false`.
            encodeDefaults = true
        }
    }
}
