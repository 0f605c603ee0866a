/*
 * Provides the database's VocabularyDao to Koin as a single shared instance for injection.
 */
@file:JvmName("VocabularyDaoKt")

package eu.calrenex.kmp.database.room.vocabulary

import eu.calrenex.kmp.database.room.AppDatabase
import org.koin.core.annotation.Single

@Single
fun vocabularyDao(database: AppDatabase): VocabularyDao = database.vocabularyDao()
