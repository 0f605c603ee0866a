/*
 * Hands the database's ReadDocumentDao to Koin as one shared instance.
 */
@file:JvmName("ReadDocumentDaoKt")

package eu.calrenex.kmp.database.room.documents

import eu.calrenex.kmp.database.room.AppDatabase

import org.koin.core.annotation.Single

/**
 * Koin must be able to supply an AppDatabase to build this.
 */
@Single
fun readDocumentDao(database: AppDatabase): ReadDocumentDao = database.readDocumentDao()
