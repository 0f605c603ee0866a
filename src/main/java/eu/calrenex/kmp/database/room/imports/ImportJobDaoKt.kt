/*
 * Provides the database's ImportJobDao to Koin as one shared instance.
 */
@file:JvmName("ImportJobDaoKt")

package eu.calrenex.kmp.database.room.imports

import eu.calrenex.kmp.database.room.AppDatabase
import org.koin.core.annotation.Single

@Single
fun importJobDao(database: AppDatabase): ImportJobDao = database.importJobDao()
