package eu.calrenex.kmp.listening.library

import eu.calrenex.kmp.voiceaudio.subtitles.SubtitleGeneratorService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/**
 * Observes the saved-video library, stamping [Video.hasSubtitles] on every entry whose stable id
 * has existing subtitles (see [SubtitleGeneratorService.existingSubtitles]). Emits a fresh list
 * when the library changes; the subtitle check runs per emission.
 */
@Factory
class ObserveLibraryUseCase(
    private val repository: ListeningLibraryRepository,
    private val subtitles: SubtitleGeneratorService,
) {
    /**
     * Subtitles are not part of the saved data, so the flag is recomputed on each emission; a
     * subtitle change alone does not trigger a new list.
     */
    operator fun invoke(): Flow<List<Video>> =
        repository.observeLibrary().map { videos ->
            videos.map { it.copy(hasSubtitles = subtitles.existingSubtitles(it.id) != null) }
        }
}
