/*
 * Searches for videos and marks each hit with the time it was saved to the library. If the search
 * service fails, its failure is wrapped as a video failure and the library is not read. On
 * success, the library is read once, indexed by id, and each result's savedAt is taken from that
 * index.
 */
package eu.calrenex.kmp.listening.search

import eu.calrenex.kmp.listening.ListeningFailure
import eu.calrenex.kmp.listening.ListeningOutcome
import eu.calrenex.kmp.listening.library.ListeningLibraryRepository
import eu.calrenex.kmp.listening.library.Video
import eu.calrenex.kmp.listening.library.toDomain
import eu.calrenex.kmp.video.VideoOutcome
import eu.calrenex.kmp.video.VideoSearchService
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Factory

@Factory
class SearchVideosUseCase(
    private val videoSearchService: VideoSearchService,
    private val repository: ListeningLibraryRepository,
) {
    /**
     * User-initiated search. Each result's `savedAt` is copied from a one-time
     * snapshot of the library, so previously saved videos come back marked as saved.
     */
    suspend operator fun invoke(query: String): ListeningOutcome<List<Video>> =
        when (val raw = videoSearchService.search(query)) {
            is VideoOutcome.Failed -> ListeningOutcome.Failed(ListeningFailure.Video(raw.failure))
            is VideoOutcome.Available -> {
                // Only the first emission of the library flow is used, so saves made later do not
                // change these results; if two entries share an id, associateBy keeps the last.
                val savedById = repository.observeLibrary().first().associateBy { it.id }
                val reconciled = raw.value.map { result ->
                    val saved = savedById[result.id]
                    // savedAt is always overwritten: a hit absent from the library gets null.
                    result.toDomain().copy(savedAt = saved?.savedAt)
                }
                ListeningOutcome.Ready(reconciled)
            }
        }
}
