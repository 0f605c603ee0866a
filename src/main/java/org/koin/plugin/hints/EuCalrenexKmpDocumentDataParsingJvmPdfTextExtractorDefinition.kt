/*
 * Declares a hidden function that pairs JvmPdfTextExtractor with its PdfTextExtractor binding. It
 * cannot be called from source, and its body only throws.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.document.data.parsing.JvmPdfTextExtractor
import eu.calrenex.kmp.document.domain.parsing.PdfTextExtractor
import kotlin.DeprecationLevel

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun definition_single(contributed: JvmPdfTextExtractor, binding0: PdfTextExtractor): Unit = error("Stub!")
