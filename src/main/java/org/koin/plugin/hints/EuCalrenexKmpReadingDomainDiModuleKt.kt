package org.koin.plugin.hints

import eu.calrenex.kmp.reading.domain.Di

/**
 * Internal hint function for the Koin compiler plugin.
 * @suppress
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun `configuration_default`(contributed: Di): Unit = throw IllegalStateException("Stub!")
