package org.koin.plugin.hints

import eu.calrenex.kmp.backup.domain.Di

/** Koin compiler plugin hint for the configuration of the [Di] module. */
@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
/**
 * Hidden and never meant to run; any call would throw straight away.
 */
public inline fun configuration_default(contributed: Di) {
    throw IllegalStateException("Stub!")
}
