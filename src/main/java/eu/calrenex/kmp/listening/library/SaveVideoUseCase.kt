package eu.calrenex.kmp.listening.library

import kotlin.time.Clock
import kotlin.time.Instant
import org.koin.core.annotation.Factory

/** Saves the current video, stamping "now" when the caller did not supply a save time. */
@Factory
class SaveVideoUseCase(private val repository: ListeningLibraryRepository) {
    suspend operator fun invoke(video: Video) {
        // A save time the caller supplied is kept, so saving again does not reset it.
        repository.save(video.copy(savedAt = video.savedAt ?: Clock.System.now()))
    }
}
