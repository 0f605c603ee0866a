/*
 * Provides the database's session access object as one shared Koin instance, taken from the
 * injected database.
 */
@file:JvmName("TimeKeeperDaoKt")

package eu.calrenex.kmp.database.room.timekeeper

import eu.calrenex.kmp.database.room.AppDatabase
import org.koin.core.annotation.Single

@Single
internal fun timeKeeperDao(database: AppDatabase): TimeKeeperDao =
    database.timeKeeperDao()
