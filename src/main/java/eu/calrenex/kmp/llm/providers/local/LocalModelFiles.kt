package eu.calrenex.kmp.llm.providers.local

import java.io.File
import java.io.FileOutputStream

// Saves the downloaded model in the user's .arty folder within their home
// directory. Downloads append here too, so an interrupted one can pick up where it
// stopped instead of starting over.
internal class LocalModelFiles {
    /**
     * The result is never null here; mkdirs failing is ignored, and its result is not checked.
     */
    fun modelDirectory(): String? = File(System.getProperty("user.home"), ".arty/models")
        .apply { mkdirs() }
        .absolutePath

    fun exists(path: String): Boolean = File(path).isFile

    /**
     * A missing path or a directory counts as zero bytes, which means a download begins from the
     * start.
     */
    fun sizeOf(path: String): Long = File(path).takeIf { it.isFile }?.length() ?: 0L

    // Writes at the end of what is already there, so a restart continues the file
    // instead of overwriting it.
    fun append(path: String, bytes: ByteArray, count: Int) =
        FileOutputStream(path, true).use { it.write(bytes, 0, count) }

    fun delete(path: String) { File(path).delete() }

    fun rename(from: String, to: String) {
        // Take the destination away first, since renameTo may refuse to replace an
        // existing file.
        val destination = File(to)
        // If the rename then fails, the old destination is already gone.
        destination.delete()
        val moved = File(from).renameTo(destination)
        check(moved) { "Couldn't move $from onto $to" }
    }
}
