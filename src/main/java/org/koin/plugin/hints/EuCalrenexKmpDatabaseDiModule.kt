/*
 * Declares a function taking Di; its HIDDEN deprecation level keeps Kotlin code from calling it.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.database.Di

import kotlin.DeprecationLevel

/**
 * Koin compiler plugin internal hint function
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun configuration_default(contributed: Di){
	// Any call that reaches this body throws.
	throw IllegalStateException("Stub!")
}
