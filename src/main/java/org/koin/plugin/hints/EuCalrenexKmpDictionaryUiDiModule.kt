/*
 * Hidden Koin compiler-plugin hint naming Di as contributed configuration; its body only throws.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.dictionary.ui.Di
import kotlin.DeprecationLevel

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
fun configuration_default(contributed: Di) {
    error("Stub!")
}
