package eu.calrenex.kmp.listening.ui.components

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.listening.ui.PREVIEW_TRANSCRIPTION_FETCHING
import eu.calrenex.kmp.listening.ui.PREVIEW_TRANSCRIPTION_RUNNING

/**
 * Shows the badge for a running transcription; cancelling is ignored by the empty lambda.
 */
internal val lambda1340071155: @Composable () -> Unit = {
        TranscribingBadge(running = PREVIEW_TRANSCRIPTION_RUNNING, onCancel = {})
}

/**
 * Same badge with the fetching state, so both states can be compared.
 */
internal val lambdaNeg1841433365: @Composable () -> Unit = {
        TranscribingBadge(running = PREVIEW_TRANSCRIPTION_FETCHING, onCancel = {})
}
