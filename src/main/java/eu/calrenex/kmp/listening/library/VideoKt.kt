/*
 * Converts a VideoResult into a library Video by copying its six shared fields.
 */
@file:JvmName("VideoKt")

package eu.calrenex.kmp.listening.library

import eu.calrenex.kmp.video.VideoResult

/**
 * savedAt, folderId and hasSubtitles keep their defaults, so the result starts unsaved, unfiled
 * and without subtitles.
 */
fun VideoResult.toDomain(): Video =
    Video(
        id = id,
        url = url,
        title = title,
        channel = channel,
        durationSeconds = durationSeconds,
        thumbnailUrl = thumbnailUrl,
    )
