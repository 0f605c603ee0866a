/*
 * Holds the paragraphs extracted from a Word (.docx) file, in list order.
 */
package eu.calrenex.kmp.document.domain.parsing

data class ExtractedWordDocument(val paragraphs: List<WordParagraph>)
