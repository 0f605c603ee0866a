// Stand-in for a microphone (a device; these machines have no sound card, so Java Sound offers no capture line).
// A Java Sound mixer provider, registered in stubs/META-INF/services, that offers one capture mixer while the
// setting -Darty.microphone.wav=<file> names a readable WAV file; without it there is no microphone, as before.
// Its capture line, in the format the app opens it with (CAPTURE_FORMAT), hands out the file's samples converted
// by AudioSystem at the pace of a real line, one second of audio per second, then silence until it is stopped or
// closed. Only the members Java Sound and the app's capture code call do work.
package eu.calrenex.kmp.stubs

import eu.calrenex.kmp.voiceaudio.data.audio.CAPTURE_FORMAT
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioSystem
import javax.sound.sampled.Control
import javax.sound.sampled.DataLine
import javax.sound.sampled.Line
import javax.sound.sampled.LineListener
import javax.sound.sampled.Mixer
import javax.sound.sampled.TargetDataLine
import javax.sound.sampled.spi.MixerProvider
import kotlin.concurrent.withLock

/** The setting that names the WAV file the stand-in microphone hears. */
private const val WAV_SETTING = "arty.microphone.wav"

private const val NANOS_PER_SECOND = 1_000_000_000L

private object WavMicrophoneInfo :
    Mixer.Info("Arty WAV microphone", "Arty stand-ins", "Stand-in microphone (WAV file)", "1")

private val CAPTURE_LINE_INFO = DataLine.Info(TargetDataLine::class.java, CAPTURE_FORMAT)

/** The WAV file named by the setting, or null when it names none or an unreadable one. */
private fun wavFile(): File? = System.getProperty(WAV_SETTING)?.let(::File)?.takeIf { it.isFile && it.canRead() }

/** `javax.sound.sampled.spi.MixerProvider`: one mixer while [WAV_SETTING] names a readable file. */
class WavMicrophoneProvider : MixerProvider() {
    override fun getMixerInfo(): Array<Mixer.Info> = if (wavFile() == null) emptyArray() else arrayOf(WavMicrophoneInfo)

    override fun getMixer(info: Mixer.Info?): Mixer {
        val file = wavFile()
        require(file != null && info == WavMicrophoneInfo) { "Not a mixer of this provider: $info" }
        return WavMicrophoneMixer(file)
    }
}

private class WavMicrophoneMixer(private val file: File) : Mixer {
    private var open = false

    override fun getMixerInfo(): Mixer.Info = WavMicrophoneInfo
    override fun getSourceLineInfo(): Array<Line.Info> = emptyArray()
    override fun getTargetLineInfo(): Array<Line.Info> = arrayOf(CAPTURE_LINE_INFO)
    override fun getSourceLineInfo(info: Line.Info): Array<Line.Info> = emptyArray()
    override fun getTargetLineInfo(info: Line.Info): Array<Line.Info> =
        if (isLineSupported(info)) arrayOf(CAPTURE_LINE_INFO) else emptyArray()
    override fun isLineSupported(info: Line.Info): Boolean = info.matches(CAPTURE_LINE_INFO)
    override fun getLine(info: Line.Info): Line {
        require(isLineSupported(info)) { "Line not supported: $info" }
        return WavCaptureLine(file)
    }
    override fun getMaxLines(info: Line.Info): Int = if (isLineSupported(info)) AudioSystem.NOT_SPECIFIED else 0
    override fun getSourceLines(): Array<Line> = emptyArray()
    /**
     * Always empty, even while a line from getLine is open, unlike a Java Sound mixer, which lists
     * its open target lines.
     */
    override fun getTargetLines(): Array<Line> = emptyArray()
    override fun synchronize(lines: Array<out Line>, maintainSync: Boolean) {
        throw IllegalArgumentException("Synchronization not supported")
    }
    override fun unsynchronize(lines: Array<out Line>) = Unit
    override fun isSynchronizationSupported(lines: Array<out Line>, maintainSync: Boolean): Boolean = false

    override fun getLineInfo(): Line.Info = Line.Info(Mixer::class.java)
    override fun open() { open = true }
    override fun close() { open = false }
    override fun isOpen(): Boolean = open
    override fun getControls(): Array<Control> = emptyArray()
    override fun isControlSupported(control: Control.Type): Boolean = false
    override fun getControl(control: Control.Type): Control = throw IllegalArgumentException("No controls: $control")
    override fun addLineListener(listener: LineListener) = Unit
    override fun removeLineListener(listener: LineListener) = Unit
}

/** A capture line that "hears" the file's samples in real time, then silence. */
private class WavCaptureLine(private val file: File) : TargetDataLine {
    private val lock = ReentrantLock()
    private val moved = lock.newCondition()
    private var samples: ByteArray? = null
    private var format: AudioFormat = CAPTURE_FORMAT
    private var running = false
    private var delivered = 0L
    private var startedAt = 0L

    private val bytesPerSecond: Long get() = (format.frameRate * format.frameSize).toLong()

    /** Bytes a real line would have captured since start and not yet handed out. */
    private fun due(): Long =
        if (!running) 0 else (System.nanoTime() - startedAt) * bytesPerSecond / NANOS_PER_SECOND - delivered

    /**
     * bufferSize is ignored, and getBufferSize always reports one second of audio; a Java Sound
     * line takes the requested size as a hint.
     */
    override fun open(format: AudioFormat, bufferSize: Int) = open(format)
    override fun open(format: AudioFormat) {
        val converted = AudioSystem.getAudioInputStream(file).use { source ->
            AudioSystem.getAudioInputStream(format, source).use { it.readBytes() }
        }
        lock.withLock {
            this.format = format
            samples = converted
            delivered = 0
        }
    }
    override fun open() = open(CAPTURE_FORMAT)

    override fun start() = lock.withLock {
        if (samples != null && !running) {
            // Resumes where it stopped: the bytes already handed out count as heard.
            startedAt = System.nanoTime() - delivered * NANOS_PER_SECOND / bytesPerSecond
            running = true
        }
    }

    override fun stop() = lock.withLock {
        running = false
        moved.signalAll()
    }

    override fun close() = lock.withLock {
        running = false
        samples = null
        moved.signalAll()
    }

    override fun isOpen(): Boolean = lock.withLock { samples != null }
    override fun isRunning(): Boolean = lock.withLock { running }
    override fun isActive(): Boolean = isRunning

    /** Blocks until [length] bytes (whole frames) are due, as a real line does; a stopped line hands out none. */
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int = lock.withLock {
        val wanted = length - length % format.frameSize
        while (running) {
            val missing = wanted - due()
            if (missing <= 0) break
            moved.await((missing * 1000 / bytesPerSecond).coerceAtLeast(1), TimeUnit.MILLISECONDS)
        }
        val source = samples
        if (!running || source == null) return 0
        // Past the file's end only silence is left.
        val from = minOf(delivered, source.size.toLong()).toInt()
        val fromFile = minOf(source.size - from, wanted)
        source.copyInto(buffer, offset, from, from + fromFile)
        buffer.fill(0, offset + fromFile, offset + wanted)
        delivered += wanted
        wanted
    }

    /**
     * Unlike a Java Sound line, flush discards nothing here, so bytes already due stay due; drain
     * returns at once.
     */
    override fun drain() = Unit
    override fun flush() = Unit
    override fun getFormat(): AudioFormat = format
    override fun getBufferSize(): Int = bytesPerSecond.toInt()
    override fun available(): Int = lock.withLock { due().coerceIn(0, bytesPerSecond).toInt() }
    override fun getFramePosition(): Int = longFramePosition.toInt()
    override fun getLongFramePosition(): Long = lock.withLock { delivered / format.frameSize }
    override fun getMicrosecondPosition(): Long = (longFramePosition * 1_000_000 / format.frameRate).toLong()
    override fun getLevel(): Float = AudioSystem.NOT_SPECIFIED.toFloat()

    override fun getLineInfo(): Line.Info = CAPTURE_LINE_INFO
    override fun getControls(): Array<Control> = emptyArray()
    override fun isControlSupported(control: Control.Type): Boolean = false
    override fun getControl(control: Control.Type): Control = throw IllegalArgumentException("No controls: $control")
    /**
     * Listeners are dropped, so no OPEN, START, STOP or CLOSE events are sent, unlike a Java Sound
     * line.
     */
    override fun addLineListener(listener: LineListener) = Unit
    override fun removeLineListener(listener: LineListener) = Unit
}
