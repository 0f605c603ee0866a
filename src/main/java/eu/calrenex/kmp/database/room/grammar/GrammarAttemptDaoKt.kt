/*
 * Registers the database's grammar attempt DAO as a Koin singleton for injection.
 */
@file:JvmName("GrammarAttemptDaoKt")

package eu.calrenex.kmp.database.room.grammar

import eu.calrenex.kmp.database.room.AppDatabase
import org.koin.core.annotation.Single

@Single
fun grammarAttemptDao(database: AppDatabase): GrammarAttemptDao = database.grammarAttemptDao()
