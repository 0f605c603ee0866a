package eu.calrenex.kmp.listening.playback

import eu.calrenex.kmp.listening.ListeningFailure
import eu.calrenex.kmp.listening.ListeningOutcome
import eu.calrenex.kmp.video.VideoOutcome
import eu.calrenex.kmp.video.VideoStreamResolver
import org.koin.core.annotation.Factory

/**
 * Resolves a video URL to a playable stream, translating the `VideoOutcome` into the
 * listening feature's own `ListeningOutcome`.
 */
@Factory
class ResolvePlaybackUseCase(
    private val resolver: VideoStreamResolver,
) {
    /**
     * Every resolver result maps to exactly one listening outcome: failures are wrapped as a video
     * failure rather than thrown, and an available stream is converted to the listening model.
     */
    suspend operator fun invoke(videoUrl: String): ListeningOutcome<PlaybackStream> =
        when (val outcome = resolver.resolve(videoUrl)) {
            is VideoOutcome.Failed -> ListeningOutcome.Failed(ListeningFailure.Video(outcome.failure))
            is VideoOutcome.Available -> ListeningOutcome.Ready(outcome.value.toDomain())
        }
}
