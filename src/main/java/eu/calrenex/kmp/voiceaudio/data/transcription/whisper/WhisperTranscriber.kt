package eu.calrenex.kmp.voiceaudio.data.transcription.whisper

import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionFailure
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionResult
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionWork
import eu.calrenex.kmp.voiceaudio.transcription.wavOf

/**
 * The cached Whisper model, shared by the dictation engine and the vocabulary
 * spotter so both read the same loaded encoder/decoder pair. [decode] is not
 * synchronized.
 */
internal class WhisperTranscriber(
    private val models: ModelCache,
    private val features: WhisperFeatures,
) {

    // Loaded at most once for the lifetime of this transcriber; retained so
    // every transcription reuses the compiled, weights-resident sessions.
    private var cache: OnnxModel? = null

    private suspend fun existingCache(): OnnxModel = try {
        // A cached model is only warmed; the three files are fetched only while the cache is still
        // empty, and nothing guards two concurrent first calls from both loading.
        cache?.also { it.warm() } ?: OnnxModel(
            encoder = models.getOrFetch("whisper-small-encoder.onnx", MODEL_BASE_URL + ENCODER_FILE),
            decoder = models.getOrFetch("whisper-small-decoder-int8.onnx", MODEL_BASE_URL + DECODER_FILE),
            tokenizerJson = models.getOrFetch("whisper-small-tokenizer.json", MODEL_BASE_URL + VOCABULARY_FILE).decodeToString(),
        ).also { cache = it }
    } catch (_: VoiceError.ModelUnavailable) {
        // Any ModelUnavailable from the cache surfaces to callers as AdapterMalformed instead.
        throw AdapterMalformed()
    }

    /** Loads the model on first use and warms it. */
    suspend fun open() = existingCache().warm()

    /**
     * Winds up whichever utterance was open. Never rethrows.
     */
    suspend fun skipCurrentUtterance() = try {
        // With no model loaded yet there is nothing to wind up, so this does nothing.
        cache?.windup()
        // Keeps both branches of the try expression typed as Unit.
        Unit
    } catch (_: Throwable) {
    }

    /** Mel features of a WAV payload, as the encoder takes them. */
    suspend fun featuresOf(wav: ByteArray): FloatArray = features.of(samplesOf(wav))

    /**
     * Recognizes [wav] against the vocabulary that [withWords] supplies.
     *
     * A long turn reaches Whisper as several spoken windows whose fragments
     * join back; a turn inside one window decodes in one piece.
     */
    suspend fun transcribe(
        wav: ByteArray,
        withWords: suspend (suspend (WhisperVocabulary) -> String?) -> String?,
    ): String? = withWords { words ->
        spokenTurnOf(wav) { window ->
            decode(words, featuresOf(window))
        }
    }

    /**
     * Decodes [features] under the constraint of [vocabulary].
     */
    suspend fun decode(
        vocabulary: WhisperVocabulary,
        features: FloatArray,
    ): String = OnnxModel.FailsWhenStopped(expected = null).transcribe {
        CooperativeCacheModel(
            cache = existingCache(),
            constraint = vocabulary.automaton,
            languageToken = WhisperLanguage.ENGLISH.token,
            timingAllowance = MAX_TIMED_TOKENS,
        ).runCooperatively(
            features = features,
            allowance = MAX_TIMED_TOKENS,
            maxTokens = MAX_TOKENS,
        )
    }
}

// ── Model and decoder ────────────────────────────────────────────────────

private const val MODEL_BASE_URL =
    "https://huggingface.co/onnx-community/whisper-small/resolve/main/"
private const val ENCODER_FILE = "onnx/encoder_model.onnx"
private const val DECODER_FILE = "onnx/decoder_model_merged_int8.onnx"
private const val VOCABULARY_FILE = "tokenizer.json"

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

/**
 * MAX_TIMED_TOKENS doubles this, so changing it moves both budgets.
 */
private const val MAX_TOKENS = 220
/** Decoding budget when segment timings follow. */
private const val MAX_TIMED_TOKENS = 2 * MAX_TOKENS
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

/**
 * Decodes a turn in one piece when it is short, and window by window when it
 * is not, then joins the non-blank fragments.
 *
 * The windows follow the speech — see [spokenWindowsOf] — and each decodes on
 * its own. A window that hears no speech ([hasSpeechIn]) never decodes; a turn
 * with no speech at all yields null.
 */
internal suspend fun spokenTurnOf(wav: ByteArray, readOne: suspend (ByteArray) -> String?): String? {
    val sampleBase = 44
    if (!hasSpeechIn(wav, sampleBase)) return null
    // Longest sample payload, in bytes, that still decodes in one piece.
    if (wav.size - sampleBase <= 960_000) return readOne(wav)
    // Windowing works on the raw samples without the header, and each window is re-wrapped with
    // wavOf before decoding so readOne always receives a full WAV payload.
    val windows = spokenWindowsOf(wav.copyOfRange(sampleBase, wav.size)).filter(::hasSpeechIn)
    val fragments = windows.mapNotNull { readOne(wavOf(it)) }.filter { it.isNotBlank() }
    // Blank and null fragments are dropped before the join, so a long turn whose windows all
    // decode to nothing yields null rather than an empty string.
    return fragments.joinToString(" ").ifBlank { null }
}
