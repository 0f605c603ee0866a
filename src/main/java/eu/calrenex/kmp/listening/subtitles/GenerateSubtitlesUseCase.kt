/*
 * Turns a video URL into subtitles in two steps: resolve the audio stream, then hand it with the
 * video id to the subtitle generator. Each step's failure gets its own ListeningFailure variant,
 * so callers can tell a video error from a transcription error. isSupported and existing ask the
 * generator directly and never resolve audio.
 */
package eu.calrenex.kmp.listening.subtitles

import eu.calrenex.kmp.listening.ListeningFailure
import eu.calrenex.kmp.listening.ListeningOutcome
import eu.calrenex.kmp.video.AudioStreamResolver
import eu.calrenex.kmp.video.VideoOutcome
import eu.calrenex.kmp.voiceaudio.subtitles.SubtitleGeneratorService
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionResult
import org.koin.core.annotation.Factory

/**
 * Resolves a video's audio stream and generates subtitles for it.
 */
@Factory
class GenerateSubtitlesUseCase(
    private val audio: AudioStreamResolver,
    private val subtitles: SubtitleGeneratorService,
) {
    /** Whether this device can generate subtitles. */
    fun isSupported(): Boolean = subtitles.isSupported()

    /** An already-generated subtitle file, without transcribing. */
    fun existing(videoId: String): String? = subtitles.existingSubtitles(videoId)

    /**
     * Audio resolution runs first, and if it fails the generator is never called. onProgress goes
     * unchanged to the generator, and Ready carries the string the generator returns.
     */
    suspend operator fun invoke(
        videoId: String,
        videoUrl: String,
        onProgress: (Float) -> Unit,
    ): ListeningOutcome<String> = when (val resolved = audio.resolveAudio(videoUrl)) {
        is VideoOutcome.Failed -> ListeningOutcome.Failed(
            ListeningFailure.Video(resolved.failure),
        )
        is VideoOutcome.Available -> when (val result = subtitles.subtitlesFor(videoId, resolved.value, onProgress)) {
            is TranscriptionResult.Failed -> ListeningOutcome.Failed(
                ListeningFailure.Transcription(result.failure),
            )
            is TranscriptionResult.Transcribed -> ListeningOutcome.Ready(result.value)
        }
    }
}
