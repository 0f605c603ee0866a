package eu.calrenex.kmp.document.domain.parsing

/** File formats the document pipeline understands. */
enum class DocumentFormat {
    PDF,
    WORD;

    companion object {
        /** The supported format for [fileName]'s extension, or `null` for an unsupported one. */
        fun ofFileName(fileName: String): DocumentFormat? =
            fileName.substringAfterLast('.', "").lowercase().let {
                // The extension is whatever follows the last dot, compared case-insensitively;
                // "report.PDF" maps to PDF, while a name without a dot or ending in ".doc" yields
                // null.
                when (it) {
                    "pdf" -> PDF
                    "docx" -> WORD
                    else -> null
                }
            }
    }
}
