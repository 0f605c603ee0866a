package eu.calrenex.kmp.voiceaudio.data.audio

import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Turns an audio URL into raw PCM by running an external decoder process: an installed `ffmpeg`
 * runtime, else the `gstreamer` tool on the path, else an `ffmpeg` runtime fetched on demand.
 *
 * Throws [NoAudioDecoderException] when no decoder can be obtained.
 */
class AudioDecoder(private val httpClient: HttpClient) {

    private val resolving = Mutex()
    private var resolved: DecoderTool? = null

    fun isSupported(): Boolean = true

    suspend fun decodeToPcm(url: String, maxSeconds: Int): ByteArray = withContext(Dispatchers.IO) {
        val tool = decoder() ?: throw NoAudioDecoderException()
        read(tool, url, maxSeconds)
    }

    /**
     * The mutex keeps concurrent callers from fetching or probing the runtime twice.
     */
    private suspend fun decoder(): DecoderTool? = resolving.withLock {
        // Once a decoder is found it is reused; a failed lookup is not cached, so the next call
        // retries, including the fetch.
        resolved?.let { return@withLock it }
        val tool = FfmpegRuntime.installed()
            ?: GSTREAMER.onPath()
            ?: FfmpegRuntime.fetch(httpClient)
        if (tool != null) resolved = tool
        tool
    }

    private fun read(tool: DecoderTool, url: String, maxSeconds: Int): ByteArray {
        // 16000 samples per second, 2 bytes each
        val wanted = maxSeconds.toLong() * 16000 * 2
        val builder = ProcessBuilder(tool.decoder.arguments(tool.executable, url, maxSeconds))
        builder.environment().putAll(tool.environment)
        val process = builder.redirectErrorStream(false).start()
        val complaint = process.errorStream.readInBackground()
        // Stderr is drained on its own thread so a chatty decoder cannot block on a full pipe
        // while stdout is read.
        val pcm = process.inputStream.use { it.readAtMost(wanted) }
        // Stops the decoder once enough audio is read; without it a long stream would keep the
        // process running.
        process.destroy()
        process.waitFor()
        // Empty output is the only failure signal; the exit code is not checked.
        if (pcm.isEmpty()) {
            val stderr = complaint().trim().take(400)
            throw IllegalStateException(
                "${tool.decoder.command} produced no audio" + if (stderr.isEmpty()) "." else ": $stderr",
            )
        }
        return pcm
    }
}
