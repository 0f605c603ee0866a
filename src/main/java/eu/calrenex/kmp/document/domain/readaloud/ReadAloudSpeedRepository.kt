package eu.calrenex.kmp.document.domain.readaloud

import kotlinx.coroutines.flow.Flow

/**
 * Stores the user's Read Aloud playback speed and exposes it as a [Flow].
 */
interface ReadAloudSpeedRepository {
    /** The stored speed. */
    fun observeSpeed(): Flow<ReadAloudSpeed>

    /**
     * Replaces the stored speed; collectors of observeSpeed are expected to receive the new value.
     */
    suspend fun setSpeed(speed: ReadAloudSpeed)
}
