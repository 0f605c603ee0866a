package eu.calrenex.kmp.voiceaudio.data.audio

/** A pinned upstream ffmpeg release asset: Maven Central archive classifier + SHA-256. */
internal data class FfmpegBuild(val classifier: String, val sha256: String)
