package eu.calrenex.kmp.voiceaudio.data.transcription.whisper

import eu.calrenex.kmp.voiceaudio.data.models.VoiceFiles
import eu.calrenex.kmp.voiceaudio.data.models.downloadIfMissing
import eu.calrenex.kmp.voiceaudio.subtitles.SubtitleTranscriptCue
import eu.calrenex.kmp.voiceaudio.transcription.Transcriber
import eu.calrenex.kmp.voiceaudio.transcription.TranscriberPreparation
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionFailure
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionResult
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionWork
import eu.calrenex.kmp.voiceaudio.transcription.wavOf

import io.ktor.client.HttpClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.koin.core.annotation.Single

/**
 * Local German speech recognition backed by `whisper-small` ONNX models, which are
 * downloaded on first use. The **encoder** runs once per clip, then the **decoder** is
 * called per generated token for greedy decoding over a forced
 * `<|de|><|transcribe|><|notimestamps|>` prompt.
 */
@Single(binds = [Transcriber::class, WhisperTranscriber::class])
class WhisperTranscriber(private val httpClient: HttpClient) : Transcriber {
    private val files = VoiceFiles()
    private val runtime = WhisperRuntime()
    private val melSpectrogram = LogMelSpectrogram()

    /** Conforms to [Transcriber]: reports the model download, reset once the model is ready. */
    override val preparation: StateFlow<TranscriberPreparation>
        /**
         * Starts in the default state, meaning no download is reported.
         */
        field = MutableStateFlow(TranscriberPreparation())

    private var vocabulary: WhisperVocabulary? = null

    /** Serialises clip processing. */
    private val transcribing = Mutex()

    override suspend fun transcribe(wav: ByteArray): TranscriptionResult<String> =
        transcribing { words -> decode(words, featuresOf(wav)) }

    /**
     * Prepares the model under the [transcribing] lock and runs [read] with its vocabulary,
     * or reports why the model is not available.
     */
    private suspend fun <T> transcribing(read: suspend (WhisperVocabulary) -> T): TranscriptionResult<T> {
        // An unsupported runtime is reported without taking the lock or downloading anything.
        if (!runtime.isSupported) return unsupported()
        // Preparation and decoding share one lock, so concurrent callers cannot download or load
        // the model twice or interleave runtime decoding state.
        return transcribing.withLock {
            when (val words = prepare()) {
                is TranscriptionResult.Failed -> words
                is TranscriptionResult.Transcribed -> {
                    // This clears the download progress report once the model is ready, including
                    // after a cached hit.
                    preparation.value = TranscriberPreparation()
                    TranscriptionResult.Transcribed(read(words.value))
                }
            }
        }
    }

    /**
     * Greedy decode that also reports a segment-level start time per utterance, via
     * Whisper's `<|x.xx|>` timestamp tokens. Prompt: `<|de|><|transcribe|>` without
     * `<|notimestamps|>`.
     */
    suspend fun transcribeTimed(wav: ByteArray): TranscriptionResult<List<SubtitleTranscriptCue>> =
        transcribing { words -> decodeTimed(words, featuresOf(wav)) }

    /**
     * Transcribes a long track one window at a time, each through [transcribeTimed].
     * Every window's cues are shifted by the window's offset; where cues from different
     * windows share a start time, the later reading is kept.
     */
    suspend fun transcribeTimedWindows(
        pcm: ByteArray,
        onProgress: (Float) -> Unit = {},
    ): TranscriptionResult<List<SubtitleTranscriptCue>> {
        val totalMillis = durationMillis(pcm)
        val cues = ArrayList<SubtitleTranscriptCue>()
        var offsetMillis = 0L
        // An empty or zero-length track skips the loop and returns an empty cue list. This check
        // also keeps the progress division below from running with totalMillis of zero.
        while (offsetMillis < totalMillis) {
            onProgress((offsetMillis.toFloat() / totalMillis).coerceIn(0f, 1f))
            val window =
                when (val result = transcribeTimed(wavOf(windowAt(pcm, offsetMillis)))) {
                    is TranscriptionResult.Transcribed -> result.value
                    is TranscriptionResult.Failed -> return result
                }
            cues.addAll(window.map { it.shiftedBy(offsetMillis) })
            // Moves past this window by however much nextAdvanceMillis takes from its cues; the
            // loop only ends once the offset reaches totalMillis, so the advance has to be
            // positive every time.
            offsetMillis += nextAdvanceMillis(window)
        }
        return TranscriptionResult.Transcribed(
            cues.groupBy { it.startMs }.entries.sortedBy { it.key }.map { it.value.last() },
        )
    }

    private suspend fun decodeTimed(words: WhisperVocabulary, features: FloatArray): List<SubtitleTranscriptCue> {
        val prompt = listOf(words.startOfTranscript, words.german, words.transcribe)
        // The prompt tokens are counted toward maxTokens and then dropped, so at most 437 spoken
        // or timestamp tokens remain for cuesOf.
        val spoken = greedyTokens(features, prompt = prompt, endOfText = words.endOfText, maxTokens = 440).drop(prompt.size)
        return cuesOf(words, spoken)
    }

    internal suspend fun decode(words: WhisperVocabulary, features: FloatArray): String {
        val prompt = listOf(words.startOfTranscript, words.german, words.transcribe, words.noTimestamps)
        val vocabulary = words
        // With four prompt tokens and a cap of 220, decoding yields at most 216 generated tokens.
        return spokenTextOf(vocabulary.decode(greedyTokens(features, prompt = prompt, endOfText = words.endOfText, maxTokens = 220)))
    }

    /** The log-mel features of a WAV clip, computed on [Dispatchers.Default]. */
    internal suspend fun featuresOf(wav: ByteArray): FloatArray = withContext(Dispatchers.Default) {
        melSpectrogram.featuresOf(samplesOf(wav))
    }

    /**
     * Greedy decode: appends the highest-scoring token until end of text or [maxTokens],
     * and always ends the runtime's decoding afterwards.
     */
    private suspend fun greedyTokens(
        features: FloatArray,
        prompt: List<Int>,
        endOfText: Int,
        maxTokens: Int,
    ): List<Int> {
        val audio = runtime.encode(features)
        val tokens = prompt.toMutableList()
        try {
            while (tokens.size < maxTokens) {
                // The full token sequence, prompt included, is passed on every step, and the
                // encoder output is reused across steps.
                val scores = runtime.nextTokenScores(tokens.toIntArray(), audio)
                val next = highestScoring(scores)
                // The end-of-text token is never appended, so the returned list holds only the
                // prompt and the generated content.
                if (next == endOfText) break
                tokens += next
            }
        } finally {
            // This runs whether the loop ends on end of text, on the token cap, or on a thrown
            // exception.
            runtime.endDecoding()
        }
        return tokens
    }

    private suspend fun prepare(): TranscriptionResult<WhisperVocabulary> {
        // A parsed vocabulary marks a fully loaded model, so later calls skip file checks,
        // downloads and deletion.
        vocabulary?.let { return TranscriptionResult.Transcribed(it) }
        val directory = files.voiceDirectory()
        val encoderPath = "$directory/$ENCODER_FILE"
        val decoderPath = "$directory/$DECODER_FILE"
        val vocabularyPath = "$directory/$VOCABULARY_FILE"
        // Drop weights left behind by an earlier model generation.
        SUPERSEDED_FILES.forEach { files.delete("$directory/$it") }
        // The && chain short-circuits, so a failed download skips the remaining downloads and the
        // load step.
        val ready = downloadIfMissing("onnx/encoder_model.onnx", encoderPath) &&
            downloadIfMissing("onnx/decoder_model_merged_int8.onnx", decoderPath) &&
            downloadIfMissing("tokenizer.json", vocabularyPath) &&
            load(encoderPath, decoderPath)
        // Because vocabulary stays null, the next call retries preparation from the start.
        if (!ready) return TranscriptionResult.Failed(TranscriptionFailure.ModelUnavailable)
        val parsed = WhisperVocabulary.parse(files.readText(vocabularyPath))
        vocabulary = parsed
        return TranscriptionResult.Transcribed(parsed)
    }

    /** True when the runtime loads both model files without throwing. */
    private suspend fun load(encoderPath: String, decoderPath: String): Boolean =
        runCatching { runtime.load(encoderPath, decoderPath) }.isSuccess

    private suspend fun downloadIfMissing(remote: String, path: String): Boolean = downloadIfMissing(
        files = files,
        httpClient = httpClient,
        url = "$HUGGINGFACE/$remote",
        path = path,
    ) { progress -> preparation.value = TranscriberPreparation(isPreparing = true, progress = progress) }
}

private const val HUGGINGFACE = "https://huggingface.co/onnx-community/whisper-small/resolve/main"
private const val ENCODER_FILE = "whisper-small-encoder-fp32.onnx"
private const val DECODER_FILE = "whisper-small-decoder-merged-int8.onnx"
private const val VOCABULARY_FILE = "whisper-small-tokenizer.json"

// Model files of earlier pairs, no longer in use.
internal val SUPERSEDED_FILES = listOf(
    "whisper-base-encoder.onnx",
    "whisper-base-decoder.onnx",
    "whisper-base-tokenizer.json",
    "whisper-small-encoder.onnx",
    "whisper-small-decoder.onnx",
    "whisper-small-encoder-fp16.onnx",
    "whisper-small-decoder-fp16.onnx",
    "whisper-small-decoder-merged-fp16.onnx",
)

private const val BYTE_MASK = 0xFF
private const val BITS_PER_BYTE = 8
private const val SAMPLE_SCALE = 32768f

internal fun unsupported(): TranscriptionResult.Failed =
    TranscriptionResult.Failed(
        TranscriptionFailure.Unsupported(TranscriptionWork.SPEECH),
    )

internal fun highestScoring(scores: FloatArray): Int {
    // An empty array returns index 0; on equal scores the first index wins.
    var best = 0
    for (index in 1 until scores.size) {
        if (scores[index] > scores[best]) best = index
    }
    return best
}

/**
 * Extracts the 16-bit little-endian mono samples from a [wavOf] WAV payload
 * (which carries a fixed 44-byte RIFF header), scaled to -1f..1f.
 */
internal fun samplesOf(wav: ByteArray): FloatArray {
    val sampleBase = 44
    // Integer division drops a trailing odd byte; a payload shorter than the 44-byte header gives
    // a negative count, clamped to an empty array below.
    val count = (wav.size - sampleBase) / 2
    val samples = FloatArray(count.coerceAtLeast(0))
    for (i in samples.indices) {
        val low = wav[sampleBase + i * 2].toInt() and BYTE_MASK
        // The high byte keeps its sign, so after the shift and the masked low byte are combined,
        // toShort yields the signed 16-bit sample; bytes 0x00 0x80 give -32768, scaled to -1f.
        val high = wav[sampleBase + i * 2 + 1].toInt()
        val signed = (high shl BITS_PER_BYTE) or low
        samples[i] = signed.toShort() / SAMPLE_SCALE
    }
    return samples
}
