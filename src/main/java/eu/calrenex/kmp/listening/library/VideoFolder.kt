package eu.calrenex.kmp.listening.library

import kotlin.time.Instant

/**
 * A user-created folder in the library. A folder's video count is derived (see [countIn])
 * rather than stored.
 */
data class VideoFolder(
    val id: String,
    val name: String,
    val createdAt: Instant,
)
