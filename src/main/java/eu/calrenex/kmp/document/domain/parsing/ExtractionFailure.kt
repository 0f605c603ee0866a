package eu.calrenex.kmp.document.domain.parsing

/** Why a document could not be turned into text. */
sealed interface ExtractionFailure {
    /** Not a format we can handle. */
    data object Unsupported : ExtractionFailure

    /** A format we recognise, but its text could not be read. */
    data object Unreadable : ExtractionFailure
}
