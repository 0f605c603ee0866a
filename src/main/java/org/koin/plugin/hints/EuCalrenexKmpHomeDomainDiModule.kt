package org.koin.plugin.hints

import eu.calrenex.kmp.home.domain.Di

// Hint for the Koin compiler plugin; not meant to be called.
@Deprecated(
  "Koin compiler plugin internal hint function",
  level = DeprecationLevel.HIDDEN,
)
/**
 * Always throws if called; only its signature is read.
 */
public fun configuration_default(contributed: Di): Unit = throw IllegalStateException("Stub!")
