/*
 * A hidden stub that links Di to a default configuration; its body throws if ever run, since error
 * returns Nothing.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.settings.domain.Di
import kotlin.DeprecationLevel

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun configuration_default(contributed: Di): Unit = error("Stub!")
