/*
 * Tracks one speaker's turn from Room readings: when speech was last heard and how long the quiet
 * has lasted since.
 */
package eu.calrenex.kmp.voiceaudio.stt

import eu.calrenex.kmp.voiceaudio.audio.silence.Room

/**
 * Each QUIET reading after speech adds this many milliseconds, so four quiet readings after speech
 * give silentForMs of 1000.
 */
private const val SILENCE_STEP_MS = 250L

internal class Turn {
    var hasSpoken = false
        private set

    var silentForMs = 0L
        private set

    var spokeAt = 0L
        private set

    fun heard(room: Room, at: Long) {
        when (room) {
            Room.SOUNDING -> {
                hasSpoken = true
                silentForMs = 0L
                spokeAt = at
            }
            // Only count the quiet once the person has actually spoken.
            Room.QUIET -> if (hasSpoken) silentForMs += SILENCE_STEP_MS
            else -> Unit
        }
    }
}
