package eu.calrenex.kmp.video

/** Caption-track descriptor: a language code plus whether it is
 *  auto-generated. */
data class CaptionTrack(
    val languageCode: String,
    val isGenerated: Boolean,
)
