package eu.calrenex.kmp.document.data.parsing

import eu.calrenex.kmp.document.domain.parsing.DocumentOutlineEntry

/** A Word document's assembled text, plus its outline. */
data class AssembledWord(
    val text: String,
    val outline: List<DocumentOutlineEntry>,
)
