package eu.calrenex.kmp.voiceaudio.ui

import androidx.compose.runtime.Immutable

/**
 * The recognition test, drawn.
 */
@Immutable
data class RecognitionTest(
    val isRunning: Boolean = false,
    /** The current partial hypothesis. */
    val partial: String = "",
    /** The text heard so far. */
    val heard: String = "",
    val silentForMs: Long = 0L,
    /** Whether the test has run at least once. */
    val hasRun: Boolean = false
)
