package eu.calrenex.kmp.voiceaudio.data.stt

/**
 * The smallest amount of captured audio worth transcribing. Anything shorter is rejected, so the
 * engine is not asked to make a sentence out of near-silence.
 */
private const val MIN_USEFUL_BYTES = 6400
