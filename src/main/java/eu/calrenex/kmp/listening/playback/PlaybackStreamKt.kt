/*
 * Converts the video layer's PlayableStream into the listening feature's PlaybackStream.
 */
@file:JvmName("PlaybackStreamKt")

package eu.calrenex.kmp.listening.playback

import eu.calrenex.kmp.video.PlayableStream

/**
 * Copies each field unchanged.
 */
internal fun PlayableStream.toDomain(): PlaybackStream = PlaybackStream(
    url = url,
    resolution = resolution,
    isAdaptive = isAdaptive,
)
