/*
 * Provides the platform's audio input sources as a single AudioInputSources instance.
 */
package eu.calrenex.kmp.voiceaudio.data.settings

import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSource
import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSources
import eu.calrenex.kmp.voiceaudio.data.audio.audioInputSources
import org.koin.core.annotation.Single

/**
 * The live platform input sources.
 */
@Single(binds = [AudioInputSources::class])
class PlatformAudioInputSources : AudioInputSources {
    /**
     * Queries audioInputSources() on every call; nothing is cached here.
     */
    override fun available(): List<AudioInputSource> = audioInputSources()
}
