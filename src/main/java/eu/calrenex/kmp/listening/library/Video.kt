package eu.calrenex.kmp.listening.library

import kotlin.time.Instant

/**
 * A video in the listening library, optionally filed in a [VideoFolder].
 *
 * The [savedAt] timestamp doubles as the "is saved" flag (null = not saved).
 */
data class Video(
    val id: String,
    val url: String,
    val title: String,
    val channel: String,
    val durationSeconds: Long,
    val thumbnailUrl: String,
    val savedAt: Instant? = null,
    val folderId: String? = null,
    /** True when subtitle lines are available for this video. */
    val hasSubtitles: Boolean = false,
) {
    /**
     * Derived from savedAt rather than stored, so it can never disagree with the timestamp;
     * setting savedAt to null is what unsaves a video.
     */
    val isSaved: Boolean get() = savedAt != null
}
