/*
 * Declares a hidden function whose Di parameter type carries its meaning; any call throws
 * IllegalStateException.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.firestore.Di
import kotlin.DeprecationLevel

@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
public fun configuration_default(contributed: Di) {
    error("Stub!")
}
