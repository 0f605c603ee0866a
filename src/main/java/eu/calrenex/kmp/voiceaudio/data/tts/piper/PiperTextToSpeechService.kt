package eu.calrenex.kmp.voiceaudio.data.tts.piper

private const val LEARNER_PACE = 1.25f
/**
 * Top-level private, so only code in this file can use these messages.
 */
private const val UNSUPPORTED_MESSAGE = "Speech isn't available on this platform yet."
private const val DOWNLOAD_FAILED_MESSAGE =
    "Couldn't download the German voice. Check your connection and retry."
private const val SYNTHESIS_FAILED_MESSAGE = "Couldn't play that word."
private const val NOTHING_TO_SAY_MESSAGE = "There's nothing to pronounce there."
