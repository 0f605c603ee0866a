/*
 * Registers the database layer in a Koin container: a WAL checkpoint helper, a transaction runner,
 * the Room AppDatabase and one singleton for each DAO. Every entry except the database builds its
 * instance from a dependency that get() resolves from the same container, with the type taken from
 * the parameter of the called constructor or factory. Those bindings must exist in a loaded module
 * before an entry is first requested, or resolution fails at that point.
 */
package eu.calrenex.kmp.database

import eu.calrenex.kmp.database.room.AppDatabase
import eu.calrenex.kmp.database.room.DatabaseTransactions
import eu.calrenex.kmp.database.room.RoomTransactions
import eu.calrenex.kmp.database.room.WalCheckpoints
import eu.calrenex.kmp.database.room.appDatabaseBuilder
import eu.calrenex.kmp.database.room.backup.BackupDao
import eu.calrenex.kmp.database.room.backup.backupDao
import eu.calrenex.kmp.database.room.documents.DocumentBookmarkDao
import eu.calrenex.kmp.database.room.documents.ReadDocumentDao
import eu.calrenex.kmp.database.room.documents.documentBookmarkDao
import eu.calrenex.kmp.database.room.documents.readDocumentDao
import eu.calrenex.kmp.database.room.grammar.GrammarAttemptDao
import eu.calrenex.kmp.database.room.grammar.grammarAttemptDao
import eu.calrenex.kmp.database.room.imports.ImportJobDao
import eu.calrenex.kmp.database.room.imports.ImportJobWordDao
import eu.calrenex.kmp.database.room.imports.importJobDao
import eu.calrenex.kmp.database.room.imports.importJobWordDao
import eu.calrenex.kmp.database.room.listening.ListeningDao
import eu.calrenex.kmp.database.room.listening.listeningDao
import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import eu.calrenex.kmp.database.room.settings.appSettingsDao
import eu.calrenex.kmp.database.room.speaking.SpeakingDao
import eu.calrenex.kmp.database.room.speaking.speakingDao
import eu.calrenex.kmp.database.room.timekeeper.TimeKeeperDao
import eu.calrenex.kmp.database.room.timekeeper.timeKeeperDao
import eu.calrenex.kmp.database.room.vocabulary.VocabularyDao
import eu.calrenex.kmp.database.room.vocabulary.vocabularyDao
import eu.calrenex.kmp.database.room.writing.WritingDao
import eu.calrenex.kmp.database.room.writing.writingDao
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle

/**
 * Each call builds a new Module from this block, while each definition inside it stays a single
 * instance per container.
 */
fun Di.module(): Module = module {
    buildSingle(WalCheckpoints::class, null, {
        WalCheckpoints(get())
    })

    // The bind makes the one RoomTransactions instance also resolvable as DatabaseTransactions, so
    // both lookups share a single object.
    buildSingle(RoomTransactions::class, null, {
        RoomTransactions(get())
    }).bind(DatabaseTransactions::class)

    // The database comes from appDatabaseBuilder() without any container lookup; it is the only
    // entry here that takes nothing from get().
    buildSingle(AppDatabase::class, null, {
        appDatabaseBuilder()
    })

    // Each DAO comes from a factory function rather than a constructor, and as a singleton it is
    // created once and reused by every consumer.
    buildSingle(BackupDao::class, null, {
        backupDao(get())
    })

    buildSingle(DocumentBookmarkDao::class, null, {
        documentBookmarkDao(get())
    })

    buildSingle(ReadDocumentDao::class, null, {
        readDocumentDao(get())
    })

    buildSingle(GrammarAttemptDao::class, null, {
        grammarAttemptDao(get())
    })

    buildSingle(ImportJobDao::class, null, {
        importJobDao(get())
    })

    buildSingle(ImportJobWordDao::class, null, {
        importJobWordDao(get())
    })

    buildSingle(ListeningDao::class, null, {
        listeningDao(get())
    })

    buildSingle(AppSettingsDao::class, null, {
        appSettingsDao(get())
    })

    buildSingle(SpeakingDao::class, null, {
        speakingDao(get())
    })

    buildSingle(TimeKeeperDao::class, null, {
        timeKeeperDao(get())
    })

    buildSingle(VocabularyDao::class, null, {
        vocabularyDao(get())
    })

    buildSingle(WritingDao::class, null, {
        writingDao(get())
    })
}
