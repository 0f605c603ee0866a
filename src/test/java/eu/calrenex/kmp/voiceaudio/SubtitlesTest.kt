/*
 * Exercises subtitle generation on the modules VoiceAudioApp joins: a WebVTT round trip, reuse of
 * a subtitle file already on disk, and the two failures seen offline. Subtitle files are looked up
 * by an id under .arty/voices in user.home, which VoiceAudioApp points at the temporary home.
 */
package eu.calrenex.kmp.voiceaudio

import eu.calrenex.kmp.voiceaudio.data.subtitles.parseWebVtt
import eu.calrenex.kmp.voiceaudio.data.subtitles.webVttOf
import eu.calrenex.kmp.voiceaudio.subtitles.SubtitleGeneratorService
import eu.calrenex.kmp.voiceaudio.subtitles.SubtitleTranscriptCue
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionFailure
import eu.calrenex.kmp.voiceaudio.transcription.TranscriptionResult
import eu.calrenex.kmp.voiceaudio.transcription.wavOf
import java.io.File
import java.nio.file.Path
import kotlin.math.PI
import kotlin.math.sin
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** Subtitles written on the device (ffmpeg decodes, Whisper listens), kept as WebVTT. */
class SubtitlesTest {
    @TempDir
    lateinit var home: Path
    private lateinit var app: VoiceAudioApp
    /**
     * A getter, so each use resolves from the app of the current test, which open replaces before
     * every test.
     */
    private val subtitles: SubtitleGeneratorService get() = app.koin.get()

    @BeforeEach
    fun open() {
        app = VoiceAudioApp(home)
    }

    @AfterEach
    fun close() = app.close()

    @Test
    fun `WebVTT is written and parsed back`() {
        val cues = listOf(
            SubtitleTranscriptCue(0, 2_400, "Guten Morgen!"),
            SubtitleTranscriptCue(2_400, 3_723_045, "Wir lesen <b> & schreiben."),
        )
        val vtt = webVttOf(cues)
        assertEquals("WEBVTT", vtt.lines().first())
        // Lines run header, blank, first timing, first text, blank, second timing, so cues are
        // written without identifiers; 3,723,045 ms are 1 h 2 min 3.045 s, written with hours as
        // 01:02:03.045.
        assertEquals("01:02:03.045", vtt.lines()[5].substringAfter("--> "))
        // Text holding <b> and & must come back unchanged.
        assertEquals(cues, parseWebVtt(vtt))
        // The parser also accepts CRLF endings, a NOTE block, a numeric cue identifier,
        // minutes-only timestamps and cue settings after the end time.
        assertEquals(cues.take(1), parseWebVtt("WEBVTT\r\n\r\nNOTE made here\r\n\r\n1\r\n00:00.000 --> 00:02.400 align:start\r\nGuten Morgen!\r\n"))
    }

    @Test
    fun `subtitles already made are reused without decoding`() = runBlocking {
        assertNull(subtitles.existingSubtitles("abc"))
        // The service finds the file by this name pattern, subtitles-<id>.vtt.
        val file = File(home.toFile(), ".arty/voices/subtitles-abc.vtt")
        file.parentFile.mkdirs()
        file.writeText(webVttOf(listOf(SubtitleTranscriptCue(1_000, 2_000, "Hallo."))))

        assertEquals(file.path, subtitles.existingSubtitles("abc"))
        // The source is neither a URL nor a file, so the result can only come from the file
        // already on disk.
        assertEquals(TranscriptionResult.Transcribed(file.path), subtitles.subtitlesFor("abc", "not a url") {})
        assertEquals(listOf(SubtitleTranscriptCue(1_000, 2_000, "Hallo.")), subtitles.cuesOf(file.path))
    }

    @Test
    fun `decoded audio without a speech model ends in ModelUnavailable, unreadable audio in AudioUnreadable`() = runBlocking {
        // One second of a 440 Hz tone sampled at 16 kHz with amplitude 8,000, stored
        // little-endian.
        val tone = ByteArray(32_000)
        for (i in 0 until 16_000) {
            val sample = (sin(2 * PI * 440 * i / 16_000) * 8_000).toInt()
            tone[2 * i] = sample.toByte()
            tone[2 * i + 1] = (sample shr 8).toByte()
        }
        val wav = File(home.toFile(), "tone.wav").apply { writeBytes(wavOf(tone)) }
        val text = File(home.toFile(), "notes.txt").apply { writeText("no audio here") }

        // The WAV decodes and then fails for want of a speech model offline; the text file fails
        // earlier as unreadable audio.
        assertEquals(
            TranscriptionResult.Failed(TranscriptionFailure.ModelUnavailable),
            subtitles.subtitlesFor("tone", wav.path) {},
        )
        assertEquals(
            TranscriptionResult.Failed(TranscriptionFailure.AudioUnreadable),
            subtitles.subtitlesFor("notes", text.path) {},
        )
        // A failed run leaves no subtitle file behind for its id.
        assertNull(subtitles.existingSubtitles("tone"))
    }
}
