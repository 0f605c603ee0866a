package eu.calrenex.kmp.voiceaudio.audio.meter

import kotlinx.coroutines.flow.StateFlow

/**
 * Measures how loud the microphone hears, 0..1. Best effort:
 * [isAvailable] is false where measuring isn't supported.
 */
public interface MicrophoneMeter {
    /**
     * Level stays within 0..1, so consumers can compare it against fixed thresholds.
     */
    public val level: StateFlow<Float>
    public val range: StateFlow<MeterRange>
    public val isRunning: StateFlow<Boolean>

    /**
     * Null while nothing has gone wrong.
     */
    public val error: StateFlow<String?>

    /**
     * When false, start and stop should not be expected to produce readings.
     */
    public fun isAvailable(): Boolean

    public suspend fun start()

    public suspend fun stop()

    public fun clear()
}
