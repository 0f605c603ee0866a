package eu.calrenex.kmp.document.domain.parsing

/**
 * The words recognized inside one region of a page.
 *
 * @property bounds the recognized region, page fractions.
 * @property words the recognized words with their own page-fraction boxes.
 * @property text the recognized text of the region.
 */
data class RecognizedRegion(
    val pageIndex: Int,
    val bounds: PageRegion,
    val words: List<RecognizedWord>,
    val text: String,
)
