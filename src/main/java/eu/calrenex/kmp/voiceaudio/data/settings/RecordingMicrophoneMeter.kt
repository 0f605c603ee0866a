/*
 * Drives a level meter from the microphone. start opens capture on the input chosen in the audio
 * preferences, then a coroutine follows the capture's level and keeps the highest positive reading
 * in range. isRunning and error report how start went, so a failed open leaves isRunning false
 * with a message in error. stop cancels that coroutine before closing capture, and clear resets
 * the peak without stopping anything. The peak is also reset on each start that finds the
 * microphone supported.
 */
package eu.calrenex.kmp.voiceaudio.data.settings

import eu.calrenex.kmp.voiceaudio.audio.meter.MeterRange
import eu.calrenex.kmp.voiceaudio.audio.meter.MicrophoneMeter
import eu.calrenex.kmp.voiceaudio.data.audio.AudioInput
import eu.calrenex.kmp.voiceaudio.settings.AudioPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.annotation.Single

@Single(binds = [MicrophoneMeter::class])
class RecordingMicrophoneMeter(private val audio: AudioPreferences) : MicrophoneMeter {

    /**
     * One capture instance serves the meter for its whole life, and level is forwarded straight
     * from it rather than copied.
     */
    private val capture = AudioInput()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var watching: Job? = null

    // Highest reading seen since the last start or clear.
    private val rangeFlow = MutableStateFlow(MeterRange())

    override val level: StateFlow<Float> get() = capture.level
    override val range: StateFlow<MeterRange> = rangeFlow
    override fun isAvailable(): Boolean = capture.isSupported()

    private val runningFlow = MutableStateFlow(false)
    override val isRunning: StateFlow<Boolean> = runningFlow

    private val errorFlow = MutableStateFlow<String?>(null)
    override val error: StateFlow<String?> = errorFlow

    override suspend fun start() {
        // A second start while running returns here, so no second collector is launched on the
        // same capture.
        if (runningFlow.value) return
        // A successful start also clears any earlier error, because whyNotListening returns null
        // then.
        errorFlow.value = whyNotListening()
        if (errorFlow.value != null) return
        runningFlow.value = true
        // Only positive readings move the bar, and only the highest of them is kept.
        watching = scope.launch {
            capture.level.collect { level ->
                if (level > 0f) rangeFlow.record(level)
            }
        }
    }

    // Why this device can't hear right now, or null when it can.
    private suspend fun whyNotListening(): String? {
        if (!capture.isSupported()) return NO_MICROPHONE
        rangeFlow.value = MeterRange()
        return try {
            // The input comes from the current preferences and may be null when none was chosen;
            // any throw from opening becomes COULD_NOT_OPEN.
            capture.start(audio.settings.value.input)
            null
        } catch (_: Throwable) {
            COULD_NOT_OPEN
        }
    }

    override suspend fun stop() {
        watching?.cancel()
        watching = null
        // Capture is stopped only if start succeeded, and a failure while stopping is swallowed so
        // isRunning still ends false.
        if (runningFlow.value) runCatching { capture.stop() }
        runningFlow.value = false
    }

    override fun clear() {
        rangeFlow.value = MeterRange()
    }
}

private const val NO_MICROPHONE = "No microphone here to listen with."
private const val COULD_NOT_OPEN = "Couldn't open the microphone. Check the recording permission."

// A lower reading never shrinks what came before.
private fun MutableStateFlow<MeterRange>.record(level: Float) {
    // For example, with highest 0.4 a reading of 0.2 keeps 0.4 and a reading of 0.7 gives 0.7;
    // with no highest yet, the reading is taken as it is.
    value = MeterRange(highest = value.highest?.coerceAtLeast(level) ?: level)
}
