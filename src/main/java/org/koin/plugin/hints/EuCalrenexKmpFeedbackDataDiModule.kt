/*
 * Declares a function that takes a Di. HIDDEN deprecation keeps it uncallable from source, and its
 * body throws IllegalStateException.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.feedback.data.Di

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun configuration_default(contributed: Di): Unit = throw IllegalStateException("Stub!")
