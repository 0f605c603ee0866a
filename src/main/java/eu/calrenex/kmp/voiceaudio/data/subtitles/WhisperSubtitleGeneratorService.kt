/*
 * Builds WebVTT captions for a video and caches them on disk. subtitlesFor returns a cached file
 * when one exists; otherwise it checks decoder support, decodes the audio to PCM (capped at
 * MAX_TRANSCRIBED_SECONDS), and lets the transcriber produce timed cues. Long cues are then split
 * for reading, written as WebVTT, and the file path is returned. Each stage reports trouble as a
 * TranscriptionResult.Failed value instead of throwing, and callers pass it on unchanged.
 */
package eu.calrenex.kmp.voiceaudio.data.subtitles

import eu.calrenex.kmp.voiceaudio.data.audio.AudioDecoder
import eu.calrenex.kmp.voiceaudio.data.audio.NoAudioDecoderException
import eu.calrenex.kmp.voiceaudio.data.models.VoiceFiles
import eu.calrenex.kmp.voiceaudio.data.transcription.whisper.WhisperTranscriber
import eu.calrenex.kmp.voiceaudio.subtitles.SubtitleGeneratorService
import eu.calrenex.kmp.voiceaudio.subtitles.SubtitleTranscriptCue
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionFailure
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionResult
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionWork

import io.ktor.client.HttpClient

import java.util.concurrent.CancellationException

import org.koin.core.annotation.Single

/** The longest stretch of audio, in seconds, decoded for transcription. */
private const val MAX_TRANSCRIBED_SECONDS = 1200

/**
 * Creates a video's captions by listening to it with Whisper: decode the audio, and hand it to the
 * [WhisperTranscriber]. What it returns is kept as a WebVTT file beside the others, and reused when
 * the same video is asked for again.
 */
@Single(binds = [SubtitleGeneratorService::class])
class WhisperSubtitleGeneratorService(
    private val transcriber: WhisperTranscriber,
    httpClient: HttpClient,
) : SubtitleGeneratorService {

    private val decoder = AudioDecoder(httpClient)

    private val files = VoiceFiles()

    override fun isSupported(): Boolean = decoder.isSupported()

    override fun existingSubtitles(videoId: String): String? =
        subtitlePath(videoId).takeIf(files::exists)

    /**
     * Any failure to read or parse the file yields an empty cue list rather than an exception, so
     * a missing or corrupt file looks the same as one with no cues.
     */
    override fun cuesOf(subtitlePath: String): List<SubtitleTranscriptCue> =
        runCatching { parseWebVtt(files.readText(subtitlePath)) }.getOrDefault(emptyList())

    override suspend fun subtitlesFor(
        videoId: String,
        audioUrl: String,
        onProgress: (Float) -> Unit,
    ): TranscriptionResult<String> {
        // The cache check comes before the support check, so a saved file is still served on a
        // device that cannot decode. On a hit, audioUrl is ignored.
        existingSubtitles(videoId)?.let { return TranscriptionResult.Transcribed(it) }

        if (!decoder.isSupported()) {
            return TranscriptionResult.Failed(TranscriptionFailure.Unsupported(TranscriptionWork.SUBTITLES))
        }

        return when (val cues = listen(audioUrl, onProgress)) {
            is TranscriptionResult.Failed -> cues
            is TranscriptionResult.Transcribed -> {
                val path = subtitlePath(videoId)
                // The file is written only after a successful transcription, so a failed run
                // leaves nothing behind and the next call tries again. Progress reaches 1 only
                // once the write has returned.
                files.write(path, webVttOf(cues.value).encodeToByteArray())
                onProgress(1f)
                TranscriptionResult.Transcribed(path)
            }
        }
    }

    private suspend fun listen(
        audioUrl: String,
        onProgress: (Float) -> Unit,
    ): TranscriptionResult<List<SubtitleTranscriptCue>> {
        val pcm = when (val decoded = decoded(audioUrl)) {
            is TranscriptionResult.Failed -> return decoded
            is TranscriptionResult.Transcribed -> decoded.value
        }

        return when (val transcribed = transcriber.transcribeTimedWindows(pcm, onProgress)) {
            is TranscriptionResult.Failed -> transcribed
            // Long cues are broken down into lines short enough to read while watching.
            is TranscriptionResult.Transcribed -> TranscriptionResult.Transcribed(transcribed.value.splitForReading())
        }
    }

    private suspend fun decoded(audioUrl: String): TranscriptionResult<ByteArray> = try {
        TranscriptionResult.Transcribed(decoder.decodeToPcm(audioUrl, MAX_TRANSCRIBED_SECONDS))
    } catch (_: NoAudioDecoderException) {
        TranscriptionResult.Failed(TranscriptionFailure.DecoderUnavailable)
    } catch (cancelled: CancellationException) {
        throw cancelled
    } catch (_: Exception) {
        TranscriptionResult.Failed(TranscriptionFailure.AudioUnreadable)
    }

    /**
     * The cache key is the videoId alone, so the id "abc" always maps to subtitles-abc.vtt in the
     * voice directory.
     */
    private fun subtitlePath(videoId: String): String = "${files.voiceDirectory()}/subtitles-$videoId.vtt"
}
