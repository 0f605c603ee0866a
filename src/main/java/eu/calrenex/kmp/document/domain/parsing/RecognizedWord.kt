package eu.calrenex.kmp.document.domain.parsing

/**
 * One recognized word, positioned on the page.
 *
 * @property box page-fraction bounds of the word.
 * @property line index of the recognized line this word belongs to.
 */
data class RecognizedWord(
    val text: String,
    val box: PageRegion,
    val line: Int,
)
