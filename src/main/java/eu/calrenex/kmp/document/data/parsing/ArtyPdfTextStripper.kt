package eu.calrenex.kmp.document.data.parsing

import org.apache.pdfbox.text.PDFTextStripper
import org.apache.pdfbox.text.TextPosition

/**
 * The tolerance for a word boundary: the next string must start more than this
 * to the right of the line's reach to be separated from it.
 */
private const val NO_GAP = 0.01f

/**
 * A PdfBox text stripper that only writes a word separator when the next
 * string starts clear of everything already drawn on the current line.
 *
 * When the next string starts at or left of where the line's previous glyphs
 * end, the separator PdfBox asked for is dropped and the two strings run
 * together.
 */
internal class ArtyPdfTextStripper : PDFTextStripper() {

    /**
     * Set by writeWordSeparator and cleared by the next writeString or line separator, so a
     * request lasts until the next string or line break.
     */
    private var separatorPending = false

    /**
     * The right edge of the last string drawn on the current line, as
     * `xDirAdj + widthDirAdj` of its glyphs.
     */
    private var reach = Float.NEGATIVE_INFINITY

    override fun writeWordSeparator() {
        // Deferred: whether a separator is written depends on where the next
        // string starts, which is only known in writeString.
        separatorPending = true
    }

    override fun writeString(text: String, textPositions: List<TextPosition>) {
        if (separatorPending) {
            separatorPending = false
            // No glyphs to judge by: keep the separator.
            val opensNewWord = textPositions.firstOrNull()?.xDirAdj?.let { it > reach + NO_GAP } ?: true
            if (opensNewWord) super.writeWordSeparator()
            // else: the glyphs overlap or touch, so no space is written
            // between them.
        }
        // Only the latest string's extent counts, not the widest seen on the line; an empty string
        // resets it to negative infinity.
        reach = textPositions.maxOfOrNull { it.xDirAdj + it.widthDirAdj } ?: Float.NEGATIVE_INFINITY
        super.writeString(text, textPositions)
    }

    override fun writeLineSeparator() {
        // A new line starts with no pending separator and nothing drawn.
        separatorPending = false
        // Negative infinity makes any first string on the new line count as clear of earlier
        // glyphs.
        reach = Float.NEGATIVE_INFINITY
        super.writeLineSeparator()
    }
}
