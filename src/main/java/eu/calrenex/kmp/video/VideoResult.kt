package eu.calrenex.kmp.video

/**
 * One search result. [url] is the watchable page URL; the other fields are display details.
 */
data class VideoResult(
    val id: String,
    val url: String,
    val title: String,
    val channel: String,
    val durationSeconds: Long,
    val thumbnailUrl: String,
)
