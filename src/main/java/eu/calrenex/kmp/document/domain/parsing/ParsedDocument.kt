package eu.calrenex.kmp.document.domain.parsing

/**
 * A document read out of an imported file and ready to persist.
 *
 * @property pageOffsets start offset of each PDF page in [text]; empty by default.
 */
data class ParsedDocument(
    val title: String,
    val description: DocumentDescription,
    val text: String,
    val outline: List<DocumentOutlineEntry> = emptyList(),
    val pageCount: Int = 0,
    val pageOffsets: List<Int> = emptyList(),
    /** The PDF's file name on its scan volume, when the import has one. */
    val scanFileName: String? = null,
)
