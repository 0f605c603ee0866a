package eu.calrenex.kmp.document.data.parsing

import eu.calrenex.kmp.document.domain.parsing.ExtractedWordDocument
import eu.calrenex.kmp.document.domain.parsing.WordParagraph
import kotlin.text.RegexOption

/** The main document part of a `.docx`. */
internal const val WORD_DOCUMENT_ENTRY = "word/document.xml"

private const val MAX_HEADING_LEVEL = 3

/**
 * The optional attribute group stops this matching longer tags such as `w:pPr` that start with
 * `w:p`.
 */
private val PARAGRAPH = Regex("<w:p(?:\\s[^>]*)?>([\\s\\S]*?)</w:p>")

private val TEXT_RUN = Regex("<w:t(?:\\s[^>]*)?>([\\s\\S]*?)</w:t>")

private val PARAGRAPH_STYLE = Regex("<w:pStyle\\s[^>]*w:val=\"([^\"]*)\"")

/**
 * Tabs and breaks are self-closing elements outside `w:t`, so they are turned into spaces before
 * the text runs are joined.
 */
private val INLINE_BREAK = Regex("<w:(?:tab|br|cr)\\s*/>")

/**
 * The depth a paragraph's heading style names, English (`Heading2`) or German
 * (`berschrift2`), 1 for a `Title`, or null for a paragraph that is not a heading.
 */
private fun String.headingLevel(): Int? {
    val style = PARAGRAPH_STYLE.find(this)?.groupValues?.get(1) ?: return null
    if (style.equals("Title", ignoreCase = true)) return 1
    // Only the first digit is captured, so `Heading12` reads as level 1; levels beyond 3 are
    // treated as body text.
    return HEADING_STYLE.find(style)?.groupValues?.get(1)?.toIntOrNull()
        ?.takeIf { level -> level in 1..MAX_HEADING_LEVEL }
}

/**
 * Matching the tail without the leading letter also accepts `Überschrift` however its first letter
 * was encoded.
 */
private val HEADING_STYLE = Regex("(?:heading|berschrift)(\\d)", RegexOption.IGNORE_CASE)

/** Decodes the paragraphs of a `word/document.xml` part, reading the `w:pStyle` heading hint. */
internal fun parseWordDocumentXml(xml: String): ExtractedWordDocument {
    val paragraphs = PARAGRAPH.findAll(xml).map { match ->
        val body = match.groupValues[1]
        val text = INLINE_BREAK.replace(body, "<w:t> </w:t>")
            .let { spaced -> TEXT_RUN.findAll(spaced).joinToString("") { it.groupValues[1] } }
            .decodeXmlEntities()
        WordParagraph(text = text, headingLevel = body.headingLevel())
    }
    return ExtractedWordDocument(paragraphs.toList())
}

/**
 * `&amp;` is decoded last so that `&amp;lt;` yields `&lt;` rather than `<`.
 */
private fun String.decodeXmlEntities(): String = replace("&lt;", "<")
    .replace("&gt;", ">")
    .replace("&quot;", "\"")
    .replace("&apos;", "'")
    .replace("&amp;", "&")

/** Exposes the paragraph decoder to tests. */
internal fun parseWordDocumentXmlForTesting(xml: String): ExtractedWordDocument =
    parseWordDocumentXml(xml)
