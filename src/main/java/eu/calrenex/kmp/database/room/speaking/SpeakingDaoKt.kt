/*
 * Hands the database's speaking DAO to Koin as one shared instance.
 */
@file:JvmName("SpeakingDaoKt")

package eu.calrenex.kmp.database.room.speaking

import eu.calrenex.kmp.database.room.AppDatabase
import org.koin.core.annotation.Single

@Single
fun speakingDao(database: AppDatabase): SpeakingDao = database.speakingDao()
