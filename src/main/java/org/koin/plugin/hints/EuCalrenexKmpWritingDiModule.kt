/*
 * Declares a Di hint that source can't call and that throws if run.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.writing.Di

@Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Koin compiler plugin internal hint function",
)
public fun configuration_default(contributed: Di) {
    error("Stub!")
}
