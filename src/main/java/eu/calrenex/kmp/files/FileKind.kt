/*
 * Catalogs the supported document types with a display label, file extension, MIME type and
 * Uniform Type Identifier, and maps a file name back to its type by extension.
 */
package eu.calrenex.kmp.files

enum class FileKind(
    val label: String,
    val extension: String,
    val mimeType: String,
    val uti: String,
) {
    PDF(
        label = "PDF document",
        extension = "pdf",
        mimeType = "application/pdf",
        uti = "com.adobe.pdf",
    ),
    WORD(
        label = "Word document",
        extension = "docx",
        mimeType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        uti = "org.openxmlformats.wordprocessingml.document",
    ),
    TEXT(
        label = "Text file",
        extension = "txt",
        mimeType = "text/plain",
        uti = "public.plain-text",
    ),
    JSON(
        label = "Arty backup",
        extension = "json",
        mimeType = "application/json",
        uti = "public.json",
    );

    companion object {
        fun ofFileName(fileName: String): FileKind? {
            // Takes the text after the last dot and lowercases it, so "Report.DOCX" gives "docx";
            // a name without a dot yields an empty extension, which matches no entry.
            val extension = fileName.substringAfterLast('.', missingDelimiterValue = "").lowercase()
            // Returns null for any extension not listed above.
            return entries.firstOrNull { kind -> kind.extension == extension }
        }
    }
}
