package eu.calrenex.kmp.document.domain.rendering

import org.koin.core.annotation.Factory

/**
 * Splits a chapter's plain prose into ordered [ReadingBlock]s. Paragraphs are separated by a blank
 * line: a newline, optional spaces or tabs, another newline, and any whitespace that follows.
 *
 * Each block's start offset points at its first non-whitespace character in [text], and its text
 * is that slice with trailing whitespace removed. Ranges that are all whitespace produce no
 * [ReadingBlock].
 */
@Factory
class SplitParagraphsUseCase {

    operator fun invoke(text: String): List<ReadingBlock> {
        val blocks = mutableListOf<ReadingBlock>()
        var blockStart = 0
        var searchFrom = 0
        while (blockStart < text.length) {
            val separator = PARAGRAPH_SEPARATOR.find(text, searchFrom)
            // With no further separator the block runs to the end of text. For "a\n\nb" the
            // separator covers 1..2, so the first block is 0 until 1 and the next starts at 3.
            val blockEnd = separator?.range?.first ?: text.length
            addBlock(blocks, text, blockStart, blockEnd)
            if (separator == null) break
            blockStart = separator.range.last + 1
            // The separator also consumes the whitespace after it, so the next block starts here.
            searchFrom = blockStart
        }
        return blocks
    }

    private fun addBlock(out: MutableList<ReadingBlock>, text: String, start: Int, end: Int) {
        val raw = text.substring(start, end)
        val first = raw.indexOfFirst { !it.isWhitespace() }
        if (first < 0) return // pure-whitespace range — no block
        // The index is the count of blocks already added, so indices stay contiguous even when
        // whitespace-only ranges are skipped.
        out += ReadingBlock(
            index = out.size,
            charOffset = start + first,
            text = raw.substring(first).trimEnd(),
        )
    }

    private companion object {
        /**
         * A single newline stays inside a paragraph. Only a newline, optional spaces or tabs, then
         * another newline splits one.
         */
        val PARAGRAPH_SEPARATOR = Regex("\\n[ \\t]*\\n\\s*")
    }
}
