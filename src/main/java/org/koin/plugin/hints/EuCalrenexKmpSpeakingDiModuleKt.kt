package org.koin.plugin.hints

import eu.calrenex.kmp.speaking.Di
import kotlin.DeprecationLevel

// Marker read by the Koin compiler plugin; never meant to be called.
@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
/**
 * The body only throws, and HIDDEN deprecation keeps source callers from reaching it, so the
 * signature alone carries meaning here.
 */
public fun configuration_default(contributed: Di): Unit = error("Stub!")
