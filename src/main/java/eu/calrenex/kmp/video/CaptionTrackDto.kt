package eu.calrenex.kmp.video

import kotlinx.serialization.Serializable

/** Serialized shape of one caption track entry. */
@Serializable
public class CaptionTrackDto(
    public val languageCode: String = "",
    public val kind: String = "",
)
