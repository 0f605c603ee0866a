package eu.calrenex.kmp.document.domain.rendering

import eu.calrenex.kmp.document.domain.parsing.ParsedDocument
import org.koin.core.annotation.Factory

/**
 * Builds a [ReadingDocument] from a parsed document: splits its plain text into
 * paragraph blocks, tags the page transitions, and resolves the outline to
 * block positions.
 */
@Factory
class BuildReadingDocumentUseCase(
    private val splitParagraphs: SplitParagraphsUseCase,
) {
    operator fun invoke(document: ParsedDocument?): ReadingDocument {
        if (document == null) return ReadingDocument()
        // Scanned documents: one page-image block per page.
        if (document.scanFileName != null) return scannedPages(document)
        val blocks = markPageStarts(splitParagraphs(document.text), pageStartsOf(document))
        return ReadingDocument(blocks, resolveOutline(document, blocks))
    }

    private fun scannedPages(document: ParsedDocument): ReadingDocument {
        val blocks = (0 until document.pageCount).map { page ->
            ReadingBlock(index = page, charOffset = page, text = "", startsPage = page + 1, pageImageIndex = page)
        }
        // A zero pageCount leaves no blocks to clamp into, so the outline is dropped too.
        if (blocks.isEmpty()) return ReadingDocument()
        val outline = document.outline.mapNotNull { entry ->
            val page = entry.pageNumber ?: return@mapNotNull null
            // A page number outside 1..pageCount is clamped to the first or last block, and the
            // original number is kept as the entry's pageNumber.
            ReadingOutlineEntry(entry.title, entry.level, (page - 1).coerceIn(blocks.indices), page)
        }
        return ReadingDocument(blocks, outline)
    }

    private fun pageStartsOf(document: ParsedDocument): List<PageStart> =
        if (document.pageOffsets.isNotEmpty()) {
            document.pageOffsets.mapIndexed { index, offset -> PageStart(offset.toInt(), index + 1) }
        } else {
            // Without page offsets, fall back to the outline's page numbers.
            document.outline.mapNotNull { entry -> entry.pageNumber?.let { PageStart(entry.charOffset, it) } }
                .sortedBy { it.charOffset }
        }

    /**
     * Marks each page's first block. A merge walk assigns each page to the
     * first block at or after its offset; a later page landing on the same
     * block replaces the earlier one.
     */
    private fun markPageStarts(blocks: List<ReadingBlock>, pageStarts: List<PageStart>): List<ReadingBlock> {
        if (blocks.isEmpty() || pageStarts.isEmpty()) return blocks
        val pageOfBlock = HashMap<Int, Int>(pageStarts.size)
        var b = 0
        for (page in pageStarts) {
            // The cursor b never moves back, so the walk is linear only if pageStarts and block
            // offsets both ascend. Page offsets are used in list order and are not sorted here.
            while (b < blocks.size && blocks[b].charOffset < page.charOffset) b++
            if (b < blocks.size) pageOfBlock[b] = page.number
        }
        // Keys of pageOfBlock are list positions, so this lookup relies on block.index equalling
        // the block's position in the list.
        return blocks.map { block ->
            pageOfBlock[block.index]?.let { block.copy(startsPage = it) } ?: block
        }
    }

    private fun resolveOutline(document: ParsedDocument, blocks: List<ReadingBlock>): List<ReadingOutlineEntry> {
        if (blocks.isEmpty()) return emptyList()
        val entries = document.outline.map { entry ->
            ReadingOutlineEntry(
                title = entry.title,
                level = entry.level,
                blockIndex = blockIndexFor(blocks, entry.charOffset),
                pageNumber = entry.pageNumber,
            )
        }
        // Drop entries landing on the same block as the previous one, keeping the first.
        return entries.filterIndexed { i, e -> i == 0 || e.blockIndex != entries[i - 1].blockIndex }
    }

    /**
     * Binary search for the last block starting at or before [charOffset].
     */
    private fun blockIndexFor(blocks: List<ReadingBlock>, charOffset: Int): Int {
        val insertion = blocks.binarySearchBy(charOffset) { it.charOffset }
        // No exact match: -insertion - 1 is the first block starting after charOffset, so one less
        // is the block containing it. An offset before the first block clamps to 0. Example:
        // starts [0, 40, 90], offset 50 gives insertion -3, so block 1.
        return if (insertion >= 0) insertion else (-insertion - 1 - 1).coerceAtLeast(0)
    }
}
