/*
 * Declares a function whose only parameter is WalCheckpoints; its HIDDEN deprecation keeps Kotlin
 * callers away.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.database.room.WalCheckpoints

import kotlin.DeprecationLevel

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun definition_single(contributed: WalCheckpoints){
	// Never returns normally.
	throw IllegalStateException("Stub!")
}
