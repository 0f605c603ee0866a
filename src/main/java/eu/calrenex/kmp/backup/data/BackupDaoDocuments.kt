/*
 * Turns the database behind a BackupDao into one BackupDocument and back. readAll calls each
 * table's query once and stamps the snapshot with the schema version, a fixed app version and the
 * creation time in epoch milliseconds. replaceAllWith is the restore direction: it empties every
 * table and inserts the document's lists. The delete and insert orders are set by the foreign keys
 * declared in AppDatabase_Impl.
 */
package eu.calrenex.kmp.backup.data

import eu.calrenex.kmp.database.room.CURRENT_SCHEMA_VERSION
import eu.calrenex.kmp.database.room.backup.BackupDao
import kotlin.time.Instant

/** The app version written into each backup. */
private const val BACKUP_APP_VERSION = "1.0.0"

/** Every table read into one [BackupDocument] taken at [now]. */
suspend fun BackupDao.readAll(now: Instant, takenBeforeRestore: Boolean): BackupDocument = BackupDocument(
    schemaVersion = CURRENT_SCHEMA_VERSION,
    appVersion = BACKUP_APP_VERSION,
    createdAt = now.toEpochMilliseconds(),
    takenBeforeRestore = takenBeforeRestore,
    savedWords = savedWords(),
    speakingSessions = speakingSessions(),
    speakingMessages = speakingMessages(),
    readDocuments = readDocuments(),
    documentBookmarks = documentBookmarks(),
    appSettings = appSettings(),
    importJobs = importJobs(),
    importJobWords = importJobWords(),
    writingSubmissions = writingSubmissions(),
    listeningFolders = listeningFolders(),
    listeningVideos = listeningVideos(),
    activitySessions = activitySessions(),
    grammarAttempts = grammarAttempts(),
)

/**
 * Wipes every table and writes [document]'s rows in their place; children are deleted before
 * their parents and inserted after them. Run it inside one write transaction.
 */
suspend fun BackupDao.replaceAllWith(document: BackupDocument) {
    // speaking_messages and import_job_words reference speaking_sessions and import_jobs, so each
    // child table is emptied before its parent.
    deleteSpeakingMessages()
    deleteSpeakingSessions()
    deleteImportJobWords()
    deleteImportJobs()
    deleteDocumentBookmarks()
    deleteReadDocuments()
    deleteListeningVideos()
    deleteListeningFolders()
    deleteSavedWords()
    deleteWritingSubmissions()
    deleteActivitySessions()
    deleteGrammarAttempts()
    deleteAppSettings()
    // Parents go in before their children: sessions before messages, and jobs before job words.
    // With foreign keys switched on at open, a child row needs its parent already present.
    insertSavedWords(document.savedWords)
    insertSpeakingSessions(document.speakingSessions)
    insertSpeakingMessages(document.speakingMessages)
    insertReadDocuments(document.readDocuments)
    insertDocumentBookmarks(document.documentBookmarks)
    insertAppSettings(document.appSettings)
    insertImportJobs(document.importJobs)
    insertImportJobWords(document.importJobWords)
    insertWritingSubmissions(document.writingSubmissions)
    insertListeningFolders(document.listeningFolders)
    insertListeningVideos(document.listeningVideos)
    insertActivitySessions(document.activitySessions)
    insertGrammarAttempts(document.grammarAttempts)
}
