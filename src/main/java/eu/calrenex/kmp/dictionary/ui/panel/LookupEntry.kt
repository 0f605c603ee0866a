/*
 * Holds a WordInContext together with a context string, compared by value.
 */
package eu.calrenex.kmp.dictionary.ui.panel

import eu.calrenex.kmp.dictionary.domain.models.WordInContext

internal data class LookupEntry(
    val info: WordInContext,
    val context: String,
)
