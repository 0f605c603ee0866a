/*
 * Hidden marker function that ties type Di to a default configuration; its body only throws.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.settings.data.Di

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun configuration_default(contributed: Di) {
    throw IllegalStateException("Stub!")
}
