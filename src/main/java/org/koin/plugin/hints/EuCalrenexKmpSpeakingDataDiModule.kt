/*
 * Declares one hidden stub function whose only parameter type is the Di module class from the
 * speaking data package.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.speaking.data.Di
import kotlin.DeprecationLevel

//region module eu.calrenex.kmp.speaking.data.Di

@Deprecated(
    message = "Koin compiler plugin internal hint function",
    level = DeprecationLevel.HIDDEN,
)
fun configuration_default(contributed: Di) {
    // The body cannot return normally, because error always throws an IllegalStateException.
    error("Stub!")
}

//endregion
