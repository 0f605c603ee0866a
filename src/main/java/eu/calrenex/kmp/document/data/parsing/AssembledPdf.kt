package eu.calrenex.kmp.document.data.parsing

/**
 * The document's text joined together, plus where each page begins within it.
 */
data class AssembledPdf(val text: String, val pageOffsets: List<Int>)
