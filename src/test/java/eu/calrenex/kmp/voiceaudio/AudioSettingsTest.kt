/*
 * Drives the audio settings view model against the modules VoiceAudioApp joins, with Room and all
 * files under a per-test temporary home and no reachable download host. Each test calls a view
 * model action, then waits on its state or level flow for the expected value under a timeout, so a
 * value that never arrives fails as a timeout instead of hanging. Stored settings are checked both
 * through the observe use case and the raw settings DAO. The recogniser is reached through its
 * recording implementation so byte buffers can be fed to it directly.
 */
package eu.calrenex.kmp.voiceaudio

import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.database.room.settings.AppSettingsDao
import eu.calrenex.kmp.voiceaudio.audio.input.AudioInputSource
import eu.calrenex.kmp.voiceaudio.audio.meter.MicrophoneMeter
import eu.calrenex.kmp.voiceaudio.data.audio.CAPTURE_FORMAT
import eu.calrenex.kmp.voiceaudio.data.stt.RecordingSpeechToTextService
import eu.calrenex.kmp.voiceaudio.settings.AudioSettings
import eu.calrenex.kmp.voiceaudio.settings.EndOfTurn
import eu.calrenex.kmp.voiceaudio.settings.ObserveAudioSettingsUseCase
import eu.calrenex.kmp.voiceaudio.stt.ListeningFailure
import eu.calrenex.kmp.voiceaudio.stt.SpeechToTextService
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionFailure
import eu.calrenex.kmp.voiceaudio.transcription.readableMessage
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice
import eu.calrenex.kmp.voiceaudio.ui.AudioSettingsViewModel
import java.nio.file.Path
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem
import kotlin.math.sin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** The audio settings screen's view model on the real repository, Room under a temp home. */
class AudioSettingsTest {
    /**
     * JUnit gives each test a fresh directory, which becomes user.home for the app built in open.
     */
    @TempDir
    lateinit var home: Path
    private lateinit var app: VoiceAudioApp

    @BeforeEach
    fun open() {
        app = VoiceAudioApp(home)
    }

    @AfterEach
    fun close() = app.close()

    @Test
    fun `microphone, end of turn and voice picked on the screen are stored and read back`() = runBlocking {
        val viewModel = app.koin.get<AudioSettingsViewModel>()
        val usb = AudioInputSource(id = "hw:1", label = "USB Mic")
        // Each action waits for its own state change before the next one starts, so the three
        // writes reach the state one after another.
        withTimeout(10_000) {
            viewModel.select(usb)
            viewModel.state.first { it.selected == usb }
            viewModel.setEndOfTurn(EndOfTurn.PATIENT)
            viewModel.state.first { it.endOfTurn == EndOfTurn.PATIENT }
            viewModel.setVoice(TTSVoice.MALE)
            viewModel.state.first { it.voice == TTSVoice.MALE }
        }
        // Read through a fresh use case rather than the view model, so the triple must have
        // reached storage, not only screen state.
        val stored = app.koin.get<ObserveAudioSettingsUseCase>()().first()
        assertEquals(AudioSettings(usb, EndOfTurn.PATIENT, TTSVoice.MALE), stored)
        // PATIENT is stored as a silence of 8000 ms under this key; the check is on the raw row,
        // so renaming the key or changing the value breaks it.
        assertTrue(AppSettingDto("audio_end_of_turn_silence_ms", "8000") in app.koin.get<AppSettingsDao>().observeAll().first())
    }

    @Test
    fun `the listed microphone moves the level meter, and resetting the range clears the highest reading`() = runBlocking {
        // Half a second of tone heard through the stand-in microphone (README), which hears silence after the file.
        val pcm = ByteArray(16_000)
        // Each sample is written low byte first, then high byte, as little-endian 16-bit; an
        // amplitude of 12,000 stays inside the signed 16-bit range.
        for (i in 0 until 8_000) {
            val sample = (sin(i * 0.2) * 12_000).toInt()
            pcm[2 * i] = sample.toByte()
            pcm[2 * i + 1] = (sample shr 8).toByte()
        }
        val wav = home.resolve("microphone.wav").toFile()
        // The frame count is bytes over two, which holds only while a capture frame is two bytes.
        AudioSystem.write(AudioInputStream(pcm.inputStream(), CAPTURE_FORMAT, pcm.size / 2L), AudioFileFormat.Type.WAVE, wav)
        // The property is global to the JVM, hence the finally block that clears it.
        System.setProperty("arty.microphone.wav", wav.path)
        try {
            val viewModel = app.koin.get<AudioSettingsViewModel>()
            // With the property set, exactly one input must be listed; single() throws on none or
            // several.
            val microphone = viewModel.state.value.inputs.single()
            assertEquals("Stand-in microphone (WAV file)", microphone.label)
            withTimeout(10_000) {
                viewModel.select(microphone)
                viewModel.state.first { it.selected == microphone }
                viewModel.startMeter()
                // The level first rises above zero while the tone plays, the highest reading then
                // turns positive, and the level must fall back to exactly zero once the file has
                // run out.
                viewModel.level.first { it > 0f }
                viewModel.state.first { (it.range.highest ?: 0f) > 0f }
                viewModel.level.first { it == 0f }
                // Clearing the range resets the highest reading to null, not to zero.
                viewModel.clearRange()
                assertNull(viewModel.state.first { it.range.highest == null }.range.highest)
            }
        } finally {
            app.koin.get<MicrophoneMeter>().stop()
            System.clearProperty("arty.microphone.wav")
        }
    }

    @Test
    fun `voice preview without a voice model ends in its own message`() = runBlocking {
        val viewModel = app.koin.get<AudioSettingsViewModel>()
        // The offline network refuses the voice download, so the preview ends with an error in its
        // speaking state; the timeout is longer than in the other tests.
        viewModel.togglePreview()
        val speaking = withTimeout(30_000) { viewModel.state.first { it.speaking.error != null }.speaking }
        assertEquals("Couldn't download the German voice. Check your connection.", speaking.error)
    }

    @Test
    fun `recognition test - too little audio is nothing heard, speech without a model is ModelUnavailable`() = runBlocking {
        val viewModel = app.koin.get<AudioSettingsViewModel>()
        // The cast ties the test to the recording implementation being bound for
        // SpeechToTextService; any other binding throws ClassCastException here.
        val recorder = app.koin.get<SpeechToTextService>() as RecordingSpeechToTextService

        // 6398 bytes are 3199 samples, just under a fifth of a second at the rate named below; the
        // recorder returns an empty transcript and records NothingHeard.
        assertEquals("", recorder.handleRecording(ByteArray(6398)))
        assertEquals(ListeningFailure.NothingHeard, recorder.state.value.failure)

        // One second of 16 kHz mono 16-bit audio.
        assertEquals("", recorder.handleRecording(ByteArray(32_000) { (it % 7).toByte() }))
        val failure = ListeningFailure.Transcription(TranscriptionFailure.ModelUnavailable)
        assertEquals(failure, recorder.state.value.failure)
        // The same failure must reach the view model's listening state.
        assertEquals(failure, withTimeout(10_000) { viewModel.state.first { it.listening.failure == failure }.listening.failure })
        assertEquals(
            "Couldn't download the speech model. Check your connection and try again.",
            failure.failure.readableMessage(),
        )
    }
}
