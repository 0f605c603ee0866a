package eu.calrenex.kmp.files

/** Metadata describing a file inside the app's own storage area. */
data class StoredFile(
    val name: String,
    val sizeBytes: Long,
    val modifiedAt: Long,
)
