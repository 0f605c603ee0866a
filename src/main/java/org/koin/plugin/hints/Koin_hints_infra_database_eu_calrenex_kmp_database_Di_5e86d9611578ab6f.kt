package org.koin.plugin.hints

import eu.calrenex.kmp.database.room.AppDatabase
import eu.calrenex.kmp.database.room.DatabaseTransactions
import eu.calrenex.kmp.database.room.RoomTransactions
import eu.calrenex.kmp.database.room.WalCheckpoints
import eu.calrenex.kmp.database.room.backup.BackupDao
import eu.calrenex.kmp.database.room.documents.DocumentBookmarkDao
import eu.calrenex.kmp.database.room.documents.ReadDocumentDao
import eu.calrenex.kmp.database.room.grammar.GrammarAttemptDao
import eu.calrenex.kmp.database.room.imports.ImportJobDao
import eu.calrenex.kmp.database.room.imports.ImportJobWordDao
import eu.calrenex.kmp.database.room.listening.ListeningDao
import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import eu.calrenex.kmp.database.room.speaking.SpeakingDao
import eu.calrenex.kmp.database.room.timekeeper.TimeKeeperDao
import eu.calrenex.kmp.database.room.vocabulary.VocabularyDao
import eu.calrenex.kmp.database.room.writing.WritingDao

import kotlin.DeprecationLevel

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_database_Di_single(contributed: WalCheckpoints){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_database_Di_single(contributed: RoomTransactions, binding0: DatabaseTransactions){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscanfunc_eu_calrenex_kmp_database_Di_single(contributed: AppDatabase){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun funcreqs_eu_calrenex_kmp_database_room_backup_BackupDao(r_database: AppDatabase){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscanfunc_eu_calrenex_kmp_database_Di_single(contributed: BackupDao){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun funcreqs_eu_calrenex_kmp_database_room_documents_DocumentBookmarkDao(r_database: AppDatabase){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscanfunc_eu_calrenex_kmp_database_Di_single(contributed: DocumentBookmarkDao){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun funcreqs_eu_calrenex_kmp_database_room_documents_ReadDocumentDao(r_database: AppDatabase){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscanfunc_eu_calrenex_kmp_database_Di_single(contributed: ReadDocumentDao){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun funcreqs_eu_calrenex_kmp_database_room_grammar_GrammarAttemptDao(r_database: AppDatabase){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscanfunc_eu_calrenex_kmp_database_Di_single(contributed: GrammarAttemptDao){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun funcreqs_eu_calrenex_kmp_database_room_imports_ImportJobDao(r_database: AppDatabase){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscanfunc_eu_calrenex_kmp_database_Di_single(contributed: ImportJobDao){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun funcreqs_eu_calrenex_kmp_database_room_imports_ImportJobWordDao(r_database: AppDatabase){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscanfunc_eu_calrenex_kmp_database_Di_single(contributed: ImportJobWordDao){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun funcreqs_eu_calrenex_kmp_database_room_listening_ListeningDao(r_database: AppDatabase){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscanfunc_eu_calrenex_kmp_database_Di_single(contributed: ListeningDao){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun funcreqs_eu_calrenex_kmp_database_room_settings_AppSettingsDao(r_database: AppDatabase){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscanfunc_eu_calrenex_kmp_database_Di_single(contributed: AppSettingsDao){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun funcreqs_eu_calrenex_kmp_database_room_speaking_SpeakingDao(r_database: AppDatabase){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscanfunc_eu_calrenex_kmp_database_Di_single(contributed: SpeakingDao){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun funcreqs_eu_calrenex_kmp_database_room_timekeeper_TimeKeeperDao(r_database: AppDatabase){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscanfunc_eu_calrenex_kmp_database_Di_single(contributed: TimeKeeperDao){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun funcreqs_eu_calrenex_kmp_database_room_vocabulary_VocabularyDao(r_database: AppDatabase){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscanfunc_eu_calrenex_kmp_database_Di_single(contributed: VocabularyDao){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun funcreqs_eu_calrenex_kmp_database_room_writing_WritingDao(r_database: AppDatabase){
}

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscanfunc_eu_calrenex_kmp_database_Di_single(contributed: WritingDao){
}
