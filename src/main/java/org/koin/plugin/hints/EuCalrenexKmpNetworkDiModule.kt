package org.koin.plugin.hints

import eu.calrenex.kmp.network.Di

// Hint for the Koin compiler plugin; never meant to be called.
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun configuration_default(contributed: Di): Unit = error("Stub!")
