package eu.calrenex.kmp.document.domain.parsing

/**
 * The outcome of a per-region reading: the recognized region, or whether the region was
 * unreadable ([Unreadable]), unsupported ([Unsupported]) or the reading failed ([Failed]).
 */
sealed interface RegionReading {
    /**
     * Wraps a RecognizedRegion; the other three outcomes carry no data, so callers match them by
     * identity.
     */
    data class Read(val region: RecognizedRegion) : RegionReading
    data object Unreadable : RegionReading
    data object Unsupported : RegionReading
    data object Failed : RegionReading
}
