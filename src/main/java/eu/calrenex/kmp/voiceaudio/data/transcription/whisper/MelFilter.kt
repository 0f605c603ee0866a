package eu.calrenex.kmp.voiceaudio.data.transcription.whisper

/**
 * One filter of the mel filterbank, kept only across the bins from [first] to [last], where
 * it carries any weight.
 */
internal class MelFilter(
    val first: Int,
    val last: Int,
    val weights: DoubleArray,
)
