package eu.calrenex.kmp.database.room.imports

/**
 * Word counts of one import job, read from the aggregate columns of ImportJobWordDao's progress
 * queries.
 */
data class ImportJobProgress(
    val jobId: String,
    val total: Int,
    val imported: Int,
    val failed: Int,
    val skipped: Int,
)
