/*
 * A hidden hint whose parameter type is Di. The HIDDEN level stops source code from calling it,
 * and its body only throws.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.feedback.ui.Di

@Deprecated(level = DeprecationLevel.HIDDEN, message = "Koin compiler plugin internal hint function")
public fun `configuration_default`(contributed: Di): Unit = throw IllegalStateException("Stub!")
