/*
 * Converts listening videos and folders between domain models and stored DTOs, with timestamps
 * kept as epoch milliseconds in the DTOs.
 */
package eu.calrenex.kmp.listening.data.library

import eu.calrenex.kmp.database.room.listening.ListeningFolderDto
import eu.calrenex.kmp.database.room.listening.SavedVideoDto
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.library.VideoFolder
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * A null savedAt becomes the current time, so every saved row gets a timestamp.
 */
internal fun Video.toDto(): SavedVideoDto = SavedVideoDto(
    id = id,
    url = url,
    title = title,
    channel = channel,
    durationSeconds = durationSeconds,
    thumbnailUrl = thumbnailUrl,
    savedAt = (savedAt ?: Clock.System.now()).toEpochMilliseconds(),
    folderId = folderId,
)

/**
 * The domain Video gets a non-null savedAt here.
 */
internal fun SavedVideoDto.toDomain(): Video = Video(
    id = id,
    url = url,
    title = title,
    channel = channel,
    durationSeconds = durationSeconds,
    thumbnailUrl = thumbnailUrl,
    savedAt = Instant.fromEpochMilliseconds(savedAt),
    folderId = folderId,
)

/**
 * createdAt is read as epoch milliseconds.
 */
internal fun ListeningFolderDto.toDomain(): VideoFolder = VideoFolder(
    id = id,
    name = name,
    createdAt = Instant.fromEpochMilliseconds(createdAt),
)
