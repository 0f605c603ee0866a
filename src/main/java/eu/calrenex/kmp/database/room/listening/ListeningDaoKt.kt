/*
 * Provides the database's ListeningDao to Koin as one shared instance.
 */
@file:JvmName("ListeningDaoKt")

package eu.calrenex.kmp.database.room.listening

import eu.calrenex.kmp.database.room.AppDatabase
import org.koin.core.annotation.Single

@Single
fun listeningDao(database: AppDatabase): ListeningDao = database.listeningDao()
