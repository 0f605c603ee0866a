package eu.calrenex.kmp.document.domain.parsing

/**
 * The outcome of reading one region's text, distinguishing "read these words", "nothing was
 * recognized" ([Unreadable]), "reading is unsupported here" ([Unsupported]), and "reading this
 * region failed" ([Failed]).
 */
sealed interface RegionTextOutcome {
    /** The region was read; [words] are the recognized words in it. */
    data class Read(val words: List<RecognizedWord>) : RegionTextOutcome

    /** The region was read but no words were recognized. */
    data object Unreadable : RegionTextOutcome

    /** The region cannot be processed. */
    data object Unsupported : RegionTextOutcome

    /** Reading the region failed. */
    data object Failed : RegionTextOutcome
}
