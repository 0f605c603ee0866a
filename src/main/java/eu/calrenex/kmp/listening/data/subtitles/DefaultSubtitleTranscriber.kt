package eu.calrenex.kmp.listening.data.subtitles

import eu.calrenex.kmp.listening.ListeningOutcome
import eu.calrenex.kmp.listening.subtitles.GenerateSubtitlesUseCase
import eu.calrenex.kmp.listening.subtitles.SubtitleTranscriber
import eu.calrenex.kmp.listening.subtitles.SubtitleTranscription
import java.util.concurrent.CancellationException
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.annotation.Single

@Single(binds = [SubtitleTranscriber::class])
class DefaultSubtitleTranscriber(
    private val generateSubtitles: GenerateSubtitlesUseCase,
    private val clock: Clock,
    dispatcher: CoroutineDispatcher,
) : SubtitleTranscriber {
    /**
     * SupervisorJob keeps one failed runner from cancelling the scope and every other
     * transcription.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    private val jobs = MutableStateFlow<Map<String, SubtitleTranscription>>(emptyMap())

    override fun observe(): Flow<Map<String, SubtitleTranscription>> = jobs.asStateFlow()

    // Kicked off fire-and-forget: `launch` returns without suspending on the caller.
    override fun start(videoId: String, videoUrl: String) {
        scope.launch { launchRunner(videoId, videoUrl) }
    }

    override fun cancel(videoId: String) {
        jobs.update { it - videoId }
        // The entry is cleared at once for observers; the runner is looked up and cancelled later
        // under the lock, because cancel does not suspend.
        scope.launch { runnersLock.withLock { runners.remove(videoId) }?.cancel() }
    }

    private suspend fun launchRunner(videoId: String, videoUrl: String) {
        runnersLock.withLock {
            // A live runner for the same id makes a repeat start a no-op; a finished or cancelled
            // one has left the map, so the id can run again.
            if (runners[videoId]?.isActive == true) return

            // Mark as Running before the runner job is launched.
            val startedAt = clock.now()
            jobs.update { it + (videoId to SubtitleTranscription.Running(progress = 0f, startedAt = startedAt)) }
            runners[videoId] = scope.launch {
                val self = coroutineContext[Job]
                try {
                    run(videoId, videoUrl, startedAt)
                } finally {
                    // Removal happens under the lock, so a new start for the same id waits until
                    // this entry is gone or sees it inactive. Only this runner's own entry is removed.
                    runnersLock.withLock { if (runners[videoId] === self) runners.remove(videoId) }
                }
            }
        }
    }

    private suspend fun run(videoId: String, videoUrl: String, startedAt: Instant) {
        try {
            val transcription = generateSubtitles(videoId, videoUrl) { fraction ->
                jobs.update { it + (videoId to SubtitleTranscription.Running(fraction, startedAt)) }
            }
            // Each outcome replaces the Running entry for this id, so observers see exactly one
            // state per video.
            val finished = when (transcription) {
                is ListeningOutcome.Failed -> SubtitleTranscription.Failed(transcription.failure)
                is ListeningOutcome.Ready -> SubtitleTranscription.Finished(transcription.value)
            }
            // A run cancelled while a step swallowed the cancellation (the model download catches
            // every failure) ends here as cancelled rather than publishing that step's failure.
            currentCoroutineContext().ensureActive()
            jobs.update { it + (videoId to finished) }
        } catch (cancelled: CancellationException) {
            // A cancelled run drops its entry instead of leaving a stale Running state, unless a
            // newer run for the same id owns it, and the exception is rethrown so cancellation
            // still propagates.
            val self = currentCoroutineContext()[Job]
            runnersLock.withLock {
                val current = runners[videoId]
                if (current == null || current === self) jobs.update { it - videoId }
            }
            throw cancelled
        }
    }

    private val runners = mutableMapOf<String, Job>()
    private val runnersLock = Mutex()
}
