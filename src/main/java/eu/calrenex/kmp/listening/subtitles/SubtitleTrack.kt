package eu.calrenex.kmp.listening.subtitles

/**
 * One caption track offered by the video's caption menu.
 *
 * @property languageCode language code (e.g. "en").
 * @property isGenerated true for auto-generated (ASR) tracks, false for human-provided ones.
 */
data class SubtitleTrack(
    val languageCode: String,
    val isGenerated: Boolean,
) {
    /** Display label, e.g. "EN". */
    val label: String get() = languageCode.substringBefore('-').uppercase()
}
