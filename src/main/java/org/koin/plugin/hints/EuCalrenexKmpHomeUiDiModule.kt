/*
 * Hidden hint function linking Koin's default configuration to Di; its body only throws.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.home.ui.Di
import kotlin.DeprecationLevel

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun `configuration_default`(contributed: Di) {
    error("Stub!")
}
