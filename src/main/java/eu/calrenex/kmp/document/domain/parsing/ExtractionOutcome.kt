package eu.calrenex.kmp.document.domain.parsing

/** The result of pulling text from a document: the extracted value or an [ExtractionFailure]. */
sealed interface ExtractionOutcome<out T> {

    /**
     * Covariance lets Failed, typed as Nothing, stand in for an outcome of any T.
     */
    data class Extracted<T>(val value: T) : ExtractionOutcome<T>

    data class Failed(val failure: ExtractionFailure) : ExtractionOutcome<Nothing>
}

/**
 * Runs a parsing [block] and reflects the result as an [ExtractionOutcome]: `Extracted` on
 * success, `Failed` with `Unreadable` when the block throws or returns null.
 */
internal inline fun <T> extracting(
    block: () -> T,
): ExtractionOutcome<T> = runCatching(block).getOrNull()?.let { ExtractionOutcome.Extracted(it) }
    ?: ExtractionOutcome.Failed(ExtractionFailure.Unreadable)
