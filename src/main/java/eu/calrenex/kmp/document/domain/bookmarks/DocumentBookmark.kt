package eu.calrenex.kmp.document.domain.bookmarks

import kotlin.time.Instant

/** A saved reading location. */
data class DocumentBookmark(
    val id: String,
    val documentId: String,
    /** Index of the block the bookmark points at. */
    val blockIndex: Int,
    /** Page number of the bookmark, or null. */
    val pageNumber: Int?,
    /** Short preview text for the bookmarks list. */
    val excerpt: String,
    val createdAt: Instant,
)
