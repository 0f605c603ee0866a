/*
 * Declares a function whose parameters pair AppDatabase with RoomDatabase; HIDDEN deprecation
 * keeps it from Kotlin callers.
 */
package org.koin.plugin.hints

import androidx.room3.RoomDatabase

import eu.calrenex.kmp.database.room.AppDatabase

import kotlin.DeprecationLevel

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun definition_function_single(contributed: AppDatabase, binding0: RoomDatabase){
	// Always throws, so no call yields a result.
	throw IllegalStateException("Stub!")
}
