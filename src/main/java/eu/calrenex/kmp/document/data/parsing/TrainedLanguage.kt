package eu.calrenex.kmp.document.data.parsing

/**
 * A Tesseract `.traineddata` model and its SHA-256 digest, fetched from the
 * `tessdata_fast` repository.
 */
internal data class TrainedLanguage(
    val code: String,
    val sha256: String,
) {
    val fileName: String get() = "$code.traineddata"

    /**
     * Pinned to the 4.1.0 tag so the file stays stable for its fixed SHA-256 digest.
     */
    val url: String get() = "https://github.com/tesseract-ocr/tessdata_fast/raw/4.1.0/$fileName"
}
