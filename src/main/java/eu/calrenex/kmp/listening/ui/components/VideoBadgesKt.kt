package eu.calrenex.kmp.listening.ui.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.listening.ui.PREVIEW_TRANSCRIPTION_RUNNING
import eu.calrenex.kmp.listening.ui.PREVIEW_VIDEO

/**
 * Passes a running transcription so the transcribing badge appears alongside the video's badges.
 */
internal val videoBadgesTranscribingPreview: @Composable () -> Unit = {
        VideoBadges(
                video = PREVIEW_VIDEO,
                transcription = PREVIEW_TRANSCRIPTION_RUNNING,
                onCancelTranscription = {},
        )
}

/**
 * Omits transcription and cancel handler, showing the badges for the video alone.
 */
internal val videoBadgesPreview: @Composable () -> Unit = {
        VideoBadges(video = PREVIEW_VIDEO)
}
