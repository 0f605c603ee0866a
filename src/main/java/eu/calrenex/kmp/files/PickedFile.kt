package eu.calrenex.kmp.files

/** A picked file with its name and content. */
class PickedFile(
    val fileName: String,
    val bytes: ByteArray,
)
