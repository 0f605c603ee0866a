package eu.calrenex.kmp.document.domain.parsing

/**
 * A single paragraph extracted from a Word document.
 *
 * @property text the paragraph's text content.
 * @property headingLevel the heading level when this paragraph is a heading, or `null` otherwise.
 */
data class WordParagraph(
    val text: String,
    val headingLevel: Int? = null,
)
