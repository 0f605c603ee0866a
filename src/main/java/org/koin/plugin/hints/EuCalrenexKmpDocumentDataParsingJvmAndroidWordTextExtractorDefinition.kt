/*
 * Declares a hidden function that pairs JvmAndroidWordTextExtractor with its WordTextExtractor
 * binding. DeprecationLevel.HIDDEN blocks calls from source, and the body only throws.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.document.data.parsing.JvmAndroidWordTextExtractor
import eu.calrenex.kmp.document.domain.parsing.WordTextExtractor
import kotlin.DeprecationLevel

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun definition_single(contributed: JvmAndroidWordTextExtractor, binding0: WordTextExtractor): Unit = error("Stub!")
