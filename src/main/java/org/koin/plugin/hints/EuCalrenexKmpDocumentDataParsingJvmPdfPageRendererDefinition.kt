/*
 * Declares a hidden function that pairs JvmPdfPageRenderer with its PdfPageRenderer binding. It
 * cannot be called from source, and its body only throws.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.document.data.parsing.JvmPdfPageRenderer
import eu.calrenex.kmp.document.domain.parsing.PdfPageRenderer
import kotlin.DeprecationLevel

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun definition_single(contributed: JvmPdfPageRenderer, binding0: PdfPageRenderer): Unit = error("Stub!")
