package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.document.domain.rendering.ReadingBlock
import eu.calrenex.kmp.document.ui.reader.ReadAloudPosition

/**
 * Speaks the given block ranges, publishing each one as [readAloudPosition] while
 * it is being read, and resets the read-aloud state once speaking ends or fails.
 */
private suspend fun DocumentViewModel.toggleReadAloudJob(
    items: List<Pair<Int, IntRange>>,
    speed: Float,
    blocks: List<ReadingBlock>,
) {
    try {
        // Ranges are inclusive, so last + 1 is the exclusive end; a range such as 3..7 yields five
        // characters.
        val texts = items.map { (blockIndex, range) ->
            blocks[blockIndex].text.substring(range.first, range.last + 1)
        }
        textToSpeech.speak(
            texts = texts,
            onProgress = { index ->
                val (blockIndex, range) = items[index]
                readAloudPosition.value = ReadAloudPosition(blockIndex, range)
            },
            rate = speed,
        )
    } finally {
        // Runs on completion, failure or cancellation, so the reader never keeps a stale highlight
        // or a dangling job reference.
        readAloudPosition.value = null
        readingAloud.value = false
        readAloudJob = null
    }
}
