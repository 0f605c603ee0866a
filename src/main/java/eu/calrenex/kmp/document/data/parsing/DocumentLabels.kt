package eu.calrenex.kmp.document.data.parsing

import eu.calrenex.kmp.document.domain.parsing.DocumentOutlineEntry
import eu.calrenex.kmp.document.domain.parsing.ExtractedPdf

/**
 * Renders a PDF bookmark tree into outline entries mapped onto assembled offsets. Without usable
 * bookmarks, the page list becomes the outline.
 */
fun pdfOutline(
    extracted: ExtractedPdf,
    pageOffsets: List<Int>,
): List<DocumentOutlineEntry> {
    val bookmarks =
        extracted.bookmarks.mapNotNull { bookmark ->
            val pageIndex = bookmark.pageIndex ?: return@mapNotNull null
            // A bookmark pointing past the last recorded page is dropped rather than failing.
            val offset = pageOffsets.getOrNull(pageIndex) ?: return@mapNotNull null
            DocumentOutlineEntry(
                title = bookmark.title.cleanOutlineTitle(),
                level = bookmark.level,
                charOffset = offset,
                pageNumber = pageIndex + 1,
            )
        }
    // The page-list fallback applies only when no bookmark survived; a single valid bookmark
    // suppresses it.
    return bookmarks.ifEmpty {
        // No usable outline: every page becomes an outline entry.
        pageOffsets.mapIndexed { index, offset ->
            DocumentOutlineEntry(title = "", level = 0, charOffset = offset, pageNumber = index + 1)
        }
    }
}

/** Renders a bookmark tree into outline entries for a scan with a known page count. */
fun scanOutline(
    extracted: ExtractedPdf,
    pageCount: Int,
): List<DocumentOutlineEntry> {
    val bookmarks =
        extracted.bookmarks.mapNotNull { bookmark ->
            val index = bookmark.pageIndex?.takeIf { it in 0 until pageCount } ?: return@mapNotNull null
            DocumentOutlineEntry(
                title = bookmark.title.cleanOutlineTitle(),
                level = bookmark.level,
                charOffset = index,
                pageNumber = index + 1,
            )
        }
    // With pageCount zero and no bookmarks this yields an empty outline.
    return bookmarks.ifEmpty {
        // No usable outline: every scanned page becomes an outline entry.
        (0 until pageCount).map { index ->
            DocumentOutlineEntry(title = "", level = 0, charOffset = index, pageNumber = index + 1)
        }
    }
}

/**
 * Whitespace runs collapse before trimming and cutting, so "  A\n\tB " becomes "A B" and the
 * 120-char cut counts visible characters only.
 */
fun String.cleanOutlineTitle(): String =
    replace(OUTLINE_TITLE_WHITESPACE, " ").trim().take(MAX_OUTLINE_TITLE_CHARS)

/** A readable document title from a file name: the last path segment, its extension dropped. */
fun documentTitleFrom(fileName: String): String =
    fileName.substringAfterLast('/').substringBeforeLast('.').trim()

/** Outline titles are cut to this length. */
private const val MAX_OUTLINE_TITLE_CHARS = 120

private val OUTLINE_TITLE_WHITESPACE = Regex("\\s+")
