@file:JvmName("DecoderKt")

package eu.calrenex.kmp.voiceaudio.data.audio

/**
 * Decodes with ffmpeg, reading at most `seconds` of the source and writing raw
 * PCM to standard output.
 */
val FFMPEG =
    Decoder(command = "ffmpeg", versionFlag = "-version") { executable, url, seconds ->
        listOf(
            executable, "-nostdin", "-loglevel", "error",
            "-i", url, "-t", seconds.toString(),
            "-vn", "-ac", "1", "-ar", "16000",
            "-f", "s16le", "-",
        )
    }

/**
 * Ignores the clip length, so the stream is decoded until it ends or the process is killed.
 */
val GSTREAMER =
    Decoder(command = "gst-launch-1.0", versionFlag = "--version") { executable, url, _ ->
        listOf(
            executable, "-q",
            "souphttpsrc", "location=$url", "user-agent=$STREAM_USER_AGENT",
            "!", "decodebin",
            "!", "audioconvert", "!", "audioresample",
            "!", "audio/x-raw,format=S16LE,channels=1,rate=16000",
            "!", "fdsink", "fd=1",
        )
    }

/**
 * Sent as the HTTP user agent by souphttpsrc; fixed text, not derived from the running system.
 */
private const val STREAM_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 " +
    "(KHTML, like Gecko) Chrome/120.0 Safari/537.36"

/**
 * The tool as found on the PATH: the bare [Decoder.command] as executable, or
 * null when it does not run.
 */
fun Decoder.onPath(): DecoderTool? {
    // No extra environment: the executable is resolved through the inherited PATH.
    val system = DecoderTool(this, command, emptyMap())
    return system.takeIf { canRun(it.executable, versionFlag) }
}

fun canRun(
    executable: String,
    versionFlag: String,
    environment: Map<String, String> = emptyMap(),
): Boolean =
    try {
        val process =
            ProcessBuilder(executable, versionFlag).apply {
                // Adds to the inherited environment rather than replacing it.
                environment().putAll(environment)
                // Output is discarded so a full pipe cannot block the process before waitFor
                // returns.
                redirectOutput(ProcessBuilder.Redirect.DISCARD)
                redirectError(ProcessBuilder.Redirect.DISCARD)
            }.start()
        // Waits with no timeout; a tool that hangs on the version flag blocks this call.
        process.waitFor() == 0
    } catch (_: Throwable) {
        // Missing binaries or any other failure to start mean: not usable.
        false
    }
