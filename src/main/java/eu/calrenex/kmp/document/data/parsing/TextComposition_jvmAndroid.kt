/*
 * Converts strings to Unicode NFC, so "e" plus U+0301 becomes one "é" (U+00E9).
 */
package eu.calrenex.kmp.document.data.parsing

import java.text.Normalizer

internal fun String.composed(): String = Normalizer.normalize(this, Normalizer.Form.NFC)
