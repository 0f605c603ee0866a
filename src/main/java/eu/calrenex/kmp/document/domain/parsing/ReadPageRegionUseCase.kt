package eu.calrenex.kmp.document.domain.parsing

import org.koin.core.annotation.Factory

/**
 * A region smaller than this page fraction, on either axis, is treated as unreadable rather than
 * cropped.
 */
private const val MIN_REGION_FRACTION = 0.02f

/**
 * Reads the words under a drawn region of a page:
 * - the region is tidied first
 * - a region that collapsed to near-nothing is a miss → [RegionReading.Unreadable]
 * - otherwise the repository reads the tidied region.
 */
@Factory
class ReadPageRegionUseCase(private val repository: DocumentScanRepository) {

    /** Whether the scan repository can read regions. */
    val isSupported: Boolean
        get() = repository.canReadRegions

    suspend operator fun invoke(
        fileName: String,
        pageIndex: Int,
        region: PageRegion,
    ): RegionReading {
        // Tidy before measuring, so a region drawn right-to-left or past the page edge gets a
        // positive, clamped size.
        val tidied = region.tidied()
        // With a 0.02 minimum, a 0.01-wide sliver is rejected before any OCR work, even when its
        // height is large.
        if (tidied.width < MIN_REGION_FRACTION || tidied.height < MIN_REGION_FRACTION) {
            return RegionReading.Unreadable
        }
        // The repository always receives the tidied region, never the one the caller drew.
        return repository.readRegion(fileName, pageIndex, tidied)
    }
}
