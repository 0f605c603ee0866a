package eu.calrenex.kmp.document.domain.parsing

/** Keeps imported source files for later page-image rendering. */
interface DocumentScanRepository {
    /**
     * Stores [bytes] and returns the file name that later pageImage, readRegion and
     * forgetAllExcept calls use, or null when the file cannot be drawn.
     */
    suspend fun keep(bytes: ByteArray): String?

    /** Render a retained [fileName]'s [pageIndex] as encoded image bytes, or `null` if unavailable. */
    suspend fun pageImage(fileName: String, pageIndex: Int, targetWidthPx: Int): ByteArray?

    /** Read a retained page's [region]. */
    suspend fun readRegion(fileName: String, pageIndex: Int, region: PageRegion): RegionReading

    /** False where the platform cannot read page regions. */
    val canReadRegions: Boolean

    /** Drop retained sources and rendered page images not named in [keep]. */
    suspend fun forgetAllExcept(keep: Set<String>)
}
