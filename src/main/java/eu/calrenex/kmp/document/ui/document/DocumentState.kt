package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.domain.parsing.ParsedDocument

/** State of the document currently shown in the reader. */
data class DocumentState(
    /** Parsed document; `null` when none is set. */
    val document: ParsedDocument? = null,
    val generation: Int = 0,
    /** Identity of the document backing [document]; `null` when none is set. */
    val id: String? = null,
    /** Index of the block to restore the reading position to. */
    val restoreBlockIndex: Int = 0,
    val isMissing: Boolean = false,
)
