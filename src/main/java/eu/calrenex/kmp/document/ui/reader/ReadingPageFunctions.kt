@file:JvmName("ReadingPageKt")

package eu.calrenex.kmp.document.ui.reader

import eu.calrenex.kmp.document.domain.rendering.ReadingBlock

/**
 * Splits the blocks into virtualized pages. A document with no printed pages yields one item per
 * block; one with pages yields a page per printed page.
 */
fun readingPagesOf(blocks: List<ReadingBlock>): List<ReadingPage> {
    // Without any printed page marks, each block becomes its own page item with a null number.
    // Empty input returns an empty list.
    if (blocks.none { it.startsPage != null }) return blocks.map { ReadingPage(number = null, blocks = listOf(it)) }
    val pages = mutableListOf<ReadingPage>()
    var current = mutableListOf<ReadingBlock>()
    var number: Int? = null
    for (block in blocks) {
        // A page mark closes the page being built, unless nothing has been collected yet. Blocks
        // before the first mark therefore form a leading page with a null number.
        block.startsPage?.let {
            if (current.isNotEmpty()) {
                pages += ReadingPage(number, current)
                current = mutableListOf()
            }
            number = it
        }
        current += block
    }
    // Closes the last page. It is skipped only when blocks is empty, and that case already
    // returned above.
    if (current.isNotEmpty()) pages += ReadingPage(number, current)
    return pages
}

/**
 * The list item that contains [blockIndex]: the last page starting at or before it. Blocks keep their
 * global index, so each page's first block marks its lower bound.
 */
fun itemIndexOfBlock(pages: List<ReadingPage>, blockIndex: Int): Int = pages.indexOfLast { it.firstBlockIndex <= blockIndex }.coerceAtLeast(0)

/** The first block index of the page at [itemIndex] — what a page scroll reports as the active block. */
fun blockIndexAt(pages: List<ReadingPage>, itemIndex: Int): Int = pages.getOrNull(itemIndex)?.firstBlockIndex ?: 0
