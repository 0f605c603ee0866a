/*
 * Registers with Koin a single shared DocumentBookmarkDao, fetched from the injected AppDatabase.
 */
@file:JvmName("DocumentBookmarkDaoKt")

package eu.calrenex.kmp.database.room.documents

import eu.calrenex.kmp.database.room.AppDatabase
import org.koin.core.annotation.Single

@Single
fun documentBookmarkDao(database: AppDatabase): DocumentBookmarkDao = database.documentBookmarkDao()
