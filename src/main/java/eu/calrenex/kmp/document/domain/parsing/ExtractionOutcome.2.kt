package eu.calrenex.kmp.document.domain.parsing

/**
 * Runs a parsing [block] and reflects the result as an [ExtractionOutcome]: `Extracted` on
 * success, `Failed` with `Unreadable` when the block throws or returns null.
 */
internal inline fun <T> extracting(
    block: () -> T,
): ExtractionOutcome<T> = runCatching(block).getOrNull()?.let { ExtractionOutcome.Extracted(it) }
    ?: ExtractionOutcome.Failed(ExtractionFailure.Unreadable)
