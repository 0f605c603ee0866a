/*
 * Declares a hidden function tying the Di type to a default configuration; calling it always
 * throws.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.video.Di

@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
fun configuration_default(contributed: Di): Unit = error("Stub!")
