/*
 * Hidden marker tying Di to the default configuration; its body only throws if called.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.feedback.Di

import kotlin.DeprecationLevel

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun configuration_default(contributed: Di): Unit = throw IllegalStateException("Stub!")
