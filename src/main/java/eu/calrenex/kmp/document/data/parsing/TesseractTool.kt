package eu.calrenex.kmp.document.data.parsing

/**
 * A runnable Tesseract installation: which executable, the language it
 * recognises, and the loader [environment] it needs.
 */
internal class TesseractTool(
    val executable: String,
    val language: String,
    val environment: Map<String, String>,
)
