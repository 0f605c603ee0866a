package eu.calrenex.kmp.document.domain.readaloud

import org.koin.core.annotation.Factory

/** Stores the chosen Read Aloud playback speed. */
@Factory
class SetReadAloudSpeedUseCase(
    private val repository: ReadAloudSpeedRepository,
) {
    /**
     * Delegates straight to the repository, so any storage failure propagates to the caller.
     */
    suspend operator fun invoke(speed: ReadAloudSpeed) = repository.setSpeed(speed)
}
