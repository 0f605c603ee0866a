package eu.calrenex.kmp.document.data.parsing

import eu.calrenex.kmp.document.domain.parsing.DocumentOutlineEntry
import eu.calrenex.kmp.document.domain.parsing.ExtractedPdf
import eu.calrenex.kmp.document.domain.parsing.ExtractedWordDocument
import eu.calrenex.kmp.document.domain.parsing.RecognizedWord

/**
 * Joins PDF pages into one clean passage. Records where each page's text begins, in
 * joined-string coordinates.
 */
fun assemble(extracted: ExtractedPdf): AssembledPdf {
    val text = StringBuilder()
    val pageOffsets = ArrayList<Int>(extracted.pages.size)
    for (raw in extracted.pages) {
        val page = raw.prepare().normalizePdfText()
        // The separator goes only between non-empty chunks, so empty pages add no blank lines but
        // still record an offset.
        if (text.isNotEmpty() && page.isNotEmpty()) text.append(PAGE_SEPARATOR)
        // The offset is taken after the separator, so it points at the page's first character; an
        // empty page shares the next page's offset.
        pageOffsets += text.length
        text.append(page)
    }
    // Normalised pages are already trimmed, so the outer trim leaves the recorded offsets valid.
    return AssembledPdf(text = text.toString().trim(), pageOffsets = pageOffsets)
}

/**
 * Converts Word's paragraph objects into one clean stream. Only Word headings become outline entries,
 * so ordinary body text never masquerades as a document section.
 */
fun assembleWord(extracted: ExtractedWordDocument): AssembledWord {
    val text = StringBuilder()
    val headings = mutableListOf<DocumentOutlineEntry>()
    extracted.paragraphs.forEach { paragraph ->
        val level = paragraph.headingLevel
        val normalized =
            paragraph.text
                .prepare()
                .replace(WHITESPACE, " ")
                .trim()
        // Blank paragraphs are skipped entirely, so they add neither separator nor heading.
        if (normalized.isEmpty()) return@forEach
        // Appending the separator before recording the heading offset makes the offset point at
        // the heading text itself.
        if (text.isNotEmpty()) text.append(PAGE_SEPARATOR)
        if (level != null) {
            headings +=
                DocumentOutlineEntry(
                    title = normalized.cleanOutlineTitle(),
                    level = (level - 1).coerceAtLeast(0),
                    charOffset = text.length,
                    pageNumber = null,
                )
        }
        text.append(normalized)
    }
    return AssembledWord(text = text.toString().trim(), outline = headings)
}

/** Rebuilds text from line-tagged words: spaces within a line, line breaks between lines, then normalizes it. */
fun assembleRecognized(words: List<RecognizedWord>): String {
    // The first word's line seeds the tracker, so no break is written before the first word.
    if (words.isEmpty()) return ""
    val text = StringBuilder()
    var line = words.first().line
    for (word in words) {
        // Only a change in line number breaks the line; equal line numbers further on join with
        // spaces.
        if (word.line != line) {
            text.append('\n')
            line = word.line
        } else if (text.isNotEmpty()) {
            text.append(' ')
        }
        text.append(word.text)
    }
    // Single line breaks are later reflowed into spaces by normalizePdfText, so lines end up
    // joined unless hyphenation applies.
    return text.toString().prepare().normalizePdfText()
}

/** Normalizes line endings, composes the text and strips zero-width characters. */
private fun String.prepare(): String =
    replace(CARRIAGE_RETURNS, "\n").composed().replace(ZERO_WIDTH, "")

/**
 * Joins words hyphenated across a line break ("persist-\nence" reads as "persistence"), keeps the
 * hyphen before a capitalised continuation, drops soft hyphens, keeps blank-line paragraph breaks
 * and reflows the remaining line breaks into spaces.
 */
private fun String.normalizePdfText(): String =
    this
        .replace(LINE_BREAK_HYPHEN, "$1$2")
        .replace(LINE_BREAK_COMPOUND, "$1-$2")
        .replace(STRAY_SOFT_HYPHEN, "")
        .replace(PARAGRAPH_BREAK, PARAGRAPH_MARKER)
        .replace("\n", " ")
        .replace(HORIZONTAL_WHITESPACE, " ")
        .replace(PARAGRAPH_MARKER, "\n\n")
        .trim()

/**
 * Also the paragraph break form, so pages and paragraphs read the same downstream.
 */
private const val PAGE_SEPARATOR = "\n\n"

// Temporarily marks paragraph breaks while the other line breaks are reflowed into spaces.
private const val PARAGRAPH_MARKER = "\u0000"

/**
 * Matches CRLF before a lone CR, so "\r\n" yields one newline, not two.
 */
private val CARRIAGE_RETURNS = Regex("\r\n?")

private val WHITESPACE = Regex("\\s+")

// German-aware letter classes.
private const val GERMAN_LETTER = "a-zA-ZÄÖÜäöüßẞ"

/**
 * No uppercase Eszett here: a lowercase continuation joins the word, an uppercase one goes to the
 * compound rule.
 */
private const val GERMAN_LOWER = "a-zäöüß"

// Hyphens (ASCII, soft, hyphen, non-breaking) — not the en/em dashes.
private const val HYPHENS = "\\-\u00AD\u2010\u2011"

// Horizontal whitespace: ASCII spaces/tabs plus NBSP and the Unicode space characters.
private const val SPACES = " \\t\\u00A0\\u1680\\u2000-\\u200A\\u202F\\u205F\\u3000"

// Zero-width characters (ZWSP, ZWNJ, ZWJ, BOM).
private val ZERO_WIDTH = Regex("[\\u200B\\u200C\\u200D\\uFEFF]")

// Soft hyphens left after line-break handling carry no spoken meaning and are dropped.
private val STRAY_SOFT_HYPHEN = Regex("\u00AD")

// A hyphen at a line break followed by a lowercase continuation: the word was split, so it is joined.
private val LINE_BREAK_HYPHEN =
    Regex("([$GERMAN_LETTER])[$HYPHENS][$SPACES]*\n[$SPACES]*([$GERMAN_LOWER])")

// A hyphen at a line break followed by an uppercase continuation: a compound, so the hyphen stays.
private val LINE_BREAK_COMPOUND =
    Regex("([$GERMAN_LETTER])[$HYPHENS][$SPACES]*\n[$SPACES]*([A-ZÄÖÜ])")

// Only a blank region (possibly holding spaces or tabs) becomes a paragraph boundary.
private val PARAGRAPH_BREAK = Regex("[$SPACES]*\n[$SPACES]*\n[$SPACES\n]*")

/**
 * Runs after line breaks became spaces, so reflowed breaks and adjacent spaces merge into one.
 */
private val HORIZONTAL_WHITESPACE = Regex("[$SPACES]+")
