package eu.calrenex.kmp.firestore.release

import kotlin.time.Instant

/** The published release descriptor. */
public data class ReleaseRecord(
    val version: String,
    val downloadUrl: String,
    val publishedAt: Instant?,
)
