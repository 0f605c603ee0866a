/*
 * Declares a hidden function that pairs JvmPageTextRecognizer with its PageTextRecognizer binding.
 * It cannot be called from source, and if invoked its body throws IllegalStateException.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.document.data.parsing.JvmPageTextRecognizer
import eu.calrenex.kmp.document.domain.parsing.PageTextRecognizer
import kotlin.DeprecationLevel

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun definition_single(contributed: JvmPageTextRecognizer, binding0: PageTextRecognizer): Unit = error("Stub!")
