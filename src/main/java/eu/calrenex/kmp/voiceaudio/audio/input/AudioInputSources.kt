package eu.calrenex.kmp.voiceaudio.audio.input

/**
 * Lists the recording devices worth offering.
 */
public fun interface AudioInputSources {
    /**
     * Called on demand, so the list may differ between calls.
     */
    public fun available(): List<AudioInputSource>
}
