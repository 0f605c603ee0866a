package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.runtime.Composable

/** Preview `@Composable` content for [VoiceIndicator]; a no-op tap, fixed state. */
@Suppress("UnusedPrivateProperty")
private object VoiceIndicatorComposables {

    // Tutor speaking.
    private val tutor: @Composable () -> Unit = { VoiceIndicator(turn = VoiceTurn.TUTOR, onClick = {}) }

    // Tutor thinking.
    private val thinking: @Composable () -> Unit = { VoiceIndicator(turn = VoiceTurn.THINKING, onClick = {}) }

    // Learner talking.
    private val learnerTalking: @Composable () -> Unit =
        { VoiceIndicator(turn = VoiceTurn.LEARNER_TALKING, onClick = {}) }

    // Ready to listen.
    private val ready: @Composable () -> Unit = { VoiceIndicator(turn = VoiceTurn.READY, onClick = {}) }

    // Voice off.
    private val off: @Composable () -> Unit = { VoiceIndicator(turn = VoiceTurn.OFF, onClick = {}) }

    // Learner silent.
    private val learnerSilent: @Composable () -> Unit =
        { VoiceIndicator(turn = VoiceTurn.LEARNER_SILENT, onClick = {}) }

    // Nothing heard.
    private val nothingHeard: @Composable () -> Unit =
        { VoiceIndicator(turn = VoiceTurn.NOTHING_HEARD, onClick = {}) }
}
