package org.koin.plugin.hints

import eu.calrenex.kmp.onboarding.ui.Di

/**
 * # Koin Compiler Hint Function
 *
 * This function is part of the Koin Compiler Plugin hint system.
 * It exists at compile-time to help the compiler plugin generate correct DSL code.
 *
 * **Do not use this function directly** - it is only a stub and throws when called.
 *
 * It maps to the Koin module class `Di`.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun configuration_default(contributed: Di): Unit = error("Stub!")
