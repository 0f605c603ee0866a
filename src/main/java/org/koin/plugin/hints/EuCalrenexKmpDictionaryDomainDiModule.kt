/*
 * Declares a hidden function that takes the domain's Di type and always throws.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.dictionary.domain.Di
import kotlin.DeprecationLevel

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun configuration_default(contributed: Di) {
    error("Stub!")
}
