package eu.calrenex.kmp.voiceaudio.data.models

import java.io.File
import java.io.FileOutputStream

/**
 * Path-based file access behind the voice pipeline.
 */
class VoiceFiles {

    /** `<data dir>/voices`, created on demand. */
    fun voiceDirectory(): String {
        val directory = voicesDirectory()
        directory.mkdirs()
        return directory.absolutePath
    }

    fun exists(path: String): Boolean = File(path).exists()

    fun write(path: String, bytes: ByteArray) {
        File(path).writeBytes(bytes)
    }

    fun append(path: String, bytes: ByteArray, count: Int) {
        // Opens in append mode per chunk, so each call adds to whatever the file already holds.
        FileOutputStream(path, true).use { it.write(bytes, 0, count) }
    }

    /** Replaces [to] with [from]; the old [to] is removed first. */
    fun rename(from: String, to: String) {
        val target = File(to)
        // The delete result is ignored; a failed rename still surfaces through check.
        target.delete()
        check(File(from).renameTo(target)) { "Couldn't move $from onto $to" }
    }

    fun readText(path: String): String = File(path).readText()

    fun delete(path: String) {
        File(path).delete()
    }
}
