package eu.calrenex.kmp.document.domain.parsing

/**
 * Recognizes the text inside one rectangle of a page — the domain's port for a platform OCR
 * engine.
 */
interface PageTextRecognizer {
    /**
     * The text inside [region] of the page whose PNG rendering is [pagePng].
     */
    suspend fun recognize(pagePng: ByteArray, region: PageRegion): RegionTextOutcome

    /**
     * Whether the engine is usable on this platform.
     */
    fun isSupported(): Boolean
}
