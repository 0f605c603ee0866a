/*
 * Declares a hidden function that cannot be called, whose parameter type names the Di class.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.document.data.Di
import kotlin.DeprecationLevel

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun configuration_default(contributed: Di): Unit = error("Stub!")
