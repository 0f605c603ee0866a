/*
 * Turns a WAV recording into German text with a single Gemini request. transcribe calls ask, which
 * builds one user turn holding the fixed prompt and the Base64-encoded audio and passes it to the
 * API's generateOrNull; the LlmResult it returns is then mapped onto a TranscriptionResult. The
 * class keeps no state between calls, and preparation holds one unchanging value.
 */
package eu.calrenex.kmp.llm.providers.gemini

import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.loadMessage
import eu.calrenex.kmp.voiceaudio.transcription.Transcriber
import eu.calrenex.kmp.voiceaudio.transcription.TranscriberPreparation
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionFailure
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionResult
import kotlin.io.encoding.Base64
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Single

/**
 * The [Transcriber] backed by Gemini.
 *
 * Sends the recording to Gemini as an inline WAV part alongside a German transcription prompt.
 */
@Single(binds = [GeminiTranscriber::class])
class GeminiTranscriber(
    private val api: GeminiApi,
) : Transcriber {
    // Nothing to prepare up front; the model is remote.
    override val preparation: StateFlow<TranscriberPreparation> =
        MutableStateFlow(TranscriberPreparation())

    /**
     * The when is exhaustive over LlmResult: an answer's value becomes the transcript as is, and a
     * failure becomes an Upstream failure carrying the text from loadMessage.
     */
    override suspend fun transcribe(wav: ByteArray): TranscriptionResult<String> =
        when (val answer = ask(wav)) {
            is LlmResult.Answered -> TranscriptionResult.Transcribed(answer.value)
            is LlmResult.Failed ->
                TranscriptionResult.Failed(TranscriptionFailure.Upstream(answer.failure.loadMessage()))
        }

    /**
     * The prompt part comes before the audio part. Base64 makes the payload about a third larger
     * than the raw recording, so 3000 WAV bytes are sent as 4000 characters.
     */
    private suspend fun ask(wav: ByteArray) =
        api.generateOrNull(
            GeminiRequest(
                contents =
                    listOf(
                        GeminiContent(
                            role = "user",
                            parts =
                                listOf(
                                    GeminiPart(text = TRANSCRIBE_PROMPT),
                                    GeminiPart(
                                        inlineData =
                                            GeminiInlineData(
                                                mimeType = WAV_MIME_TYPE,
                                                data = Base64.encode(wav),
                                            ),
                                    ),
                                ),
                        ),
                    ),
                generationConfig = GeminiGenerationConfig(temperature = TRANSCRIBE_TEMPERATURE, maxOutputTokens = MAX_TRANSCRIPT_TOKENS),
            ),
        )
}

private const val WAV_MIME_TYPE = "audio/wav"
/**
 * Caps the reply at 256 tokens, so a longer transcript can come back cut short.
 */
private const val MAX_TRANSCRIPT_TOKENS = 256
/**
 * Zero temperature asks the model for its least varied output, which suits word-for-word
 * transcription.
 */
private const val TRANSCRIBE_TEMPERATURE = 0.0

private const val TRANSCRIBE_PROMPT =
    "Transcribe this German speech exactly as spoken. " +
        "Answer with the transcription only — no translation, no commentary, no quotation marks. " +
        "If there is no intelligible speech, answer with nothing at all."
