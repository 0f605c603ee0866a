package eu.calrenex.kmp.document.data.parsing

/**
 * Holds separate checksums for the Tesseract and Leptonica artifacts of one classifier.
 */
internal data class TesseractBuild(
    val classifier: String,
    val tesseractSha256: String,
    val leptonicaSha256: String,
)
