package eu.calrenex.kmp.voiceaudio.transcription

/**
 * Why something other than words came back.
 *
 * [AudioUnreadable] is for a track that was read and rejected; [DecoderUnavailable]
 * is for no decoder having been there to read it.
 */
public sealed interface TranscriptionFailure {
    /** This build has no such door (e.g. subtitles on a phone) — not an error, a fact. */
    public data class Unsupported(
        val work: TranscriptionWork,
    ) : TranscriptionFailure

    /** The speech model would not download. */
    public data object ModelUnavailable : TranscriptionFailure

    /** The track could not be read as audio. */
    public data object AudioUnreadable : TranscriptionFailure

    /** There is no audio decoder in this process's reach. */
    public data object DecoderUnavailable : TranscriptionFailure

    /** The upstream's own complaint, unedited. */
    public data class Upstream(
        val message: String,
    ) : TranscriptionFailure
}
