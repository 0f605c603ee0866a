package eu.calrenex.kmp.voiceaudio.data.audio

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

private const val READ_CHUNK_BYTES = 8000
private const val MAX_REPORTED_STDERR = 400
private const val STDERR_WAIT_MILLIS = 2_000L

/**
 * Reads at most [limit] bytes, stopping as soon as that much arrives or the stream ends.
 */
internal fun InputStream.readAtMost(limit: Long): ByteArray {
    val out = ArrayList<ByteArray>()
    val buffer = ByteArray(READ_CHUNK_BYTES)
    var total = 0L
    while (total < limit) {
        // Never asks for more than remains, so the result is exactly limit bytes when the stream
        // has that many.
        val room = minOf(buffer.size.toLong(), limit - total).toInt()
        val read = read(buffer, 0, room)
        // A zero or negative count ends reading, including the -1 for end of stream.
        if (read <= 0) break
        out.add(buffer.copyOf(read))
        total += read
    }
    val pcm = ByteArray(total.toInt())
    var at = 0
    for (chunk in out) {
        chunk.copyInto(pcm, at)
        at += chunk.size
    }
    return pcm
}

/**
 * Collects a process's stderr on a daemon thread; the returned function waits up to
 * [STDERR_WAIT_MILLIS] for it and yields what was read.
 */
internal fun InputStream.readInBackground(): () -> String {
    var text = ""
    val thread = Thread {
        text = try {
            bufferedReader().use { it.readText() }
        } catch (_: Throwable) {
            ""
        }
    }
    // Daemon, so a stderr pipe left open by a stray child process cannot keep the JVM alive.
    thread.isDaemon = true
    thread.start()
    return {
        // After the timeout the text may still be empty or partial.
        thread.join(STDERR_WAIT_MILLIS)
        text
    }
}
