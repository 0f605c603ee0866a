/*
 * Describes the current lookup selection; the defaults give an empty, idle state with no earlier
 * entries.
 */
package eu.calrenex.kmp.dictionary.ui.panel

import eu.calrenex.kmp.dictionary.domain.models.WordInContext

internal data class SelectionState(
    val info: WordInContext? = null,
    val context: String = "",
    val isLoading: Boolean = false,
    val previous: List<LookupEntry> = emptyList(),
)
