package eu.calrenex.kmp.document.data.parsing

import eu.calrenex.kmp.document.domain.parsing.PageRegion
import eu.calrenex.kmp.document.domain.parsing.RecognizedWord

/** Words below this Tesseract confidence are dropped. */
private const val MIN_CONFIDENCE = 30F

private const val TSV_HEADING = "level\t"

private const val WORD_LEVEL = "5"

private const val LEVEL = 0

private const val BLOCK = 2

private const val PARAGRAPH = 3

private const val LINE = 4

private const val LEFT = 6

private const val TOP = 7

private const val WIDTH = 8

private const val HEIGHT = 9

private const val CONFIDENCE = 10

private const val TEXT = 11

/**
 * The words Tesseract found in its TSV output, each with its box as the
 * fraction of the [imageWidth] x [imageHeight] image it was read from and the
 * line it sits on. Only word rows are read, and empty or low-confidence words
 * are skipped.
 */
internal fun recognizedWordsFrom(
    tsv: String,
    imageWidth: Int,
    imageHeight: Int,
): List<RecognizedWord> {
    if (imageWidth <= 0 || imageHeight <= 0) return emptyList()
    val rows = tsv.lineSequence().toList()
    // Output without the TSV heading row is treated as no words rather than parsed positionally.
    if (rows.firstOrNull()?.startsWith(TSV_HEADING) != true) return emptyList()
    // Starts at -1 so the first kept word's line becomes 0.
    var line = -1
    var previous: String? = null
    return rows.drop(1)
        .map { row -> row.split('\t') }
        .filter { columns -> columns.size > TEXT }
        .filter { columns -> columns[LEVEL] == WORD_LEVEL }
        .mapNotNull { columns ->
            val text = columns[TEXT].trim()
            // An unreadable confidence counts as -1, below the threshold, so the word is dropped.
            val confidence = columns[CONFIDENCE].toFloatOrNull() ?: -1F
            if (text.isEmpty() || confidence < MIN_CONFIDENCE) return@mapNotNull null
            // A line is identified by block, paragraph and line number together, since Tesseract
            // restarts line numbers in each paragraph.
            val key = "${columns[BLOCK]}/${columns[PARAGRAPH]}/${columns[LINE]}"
            // Line indices count only lines with a kept word, so a line whose words were all
            // dropped takes no index.
            if (key != previous) {
                previous = key
                line++
            }
            // A word whose box is unreadable is dropped after it may already have advanced the
            // line counter.
            boxIn(columns, imageWidth, imageHeight)?.let { RecognizedWord(text, it, line) }
        }
}

private fun boxIn(
    columns: List<String>,
    imageWidth: Int,
    imageHeight: Int,
): PageRegion? {
    val left = columns[LEFT].toIntOrNull() ?: return null
    val top = columns[TOP].toIntOrNull() ?: return null
    val width = columns[WIDTH].toIntOrNull() ?: return null
    val height = columns[HEIGHT].toIntOrNull() ?: return null
    // Rejects degenerate boxes before dividing into fractions.
    if (width <= 0 || height <= 0) return null
    // For example left 100, width 50 in a 1000-pixel-wide image gives left 0.1 and right 0.15.
    return PageRegion(
        left = left.toFloat() / imageWidth,
        top = top.toFloat() / imageHeight,
        right = (left + width).toFloat() / imageWidth,
        bottom = (top + height).toFloat() / imageHeight,
    ).tidied()
}
