/*
 * Stores app files on the JVM under a hidden folder in the user's home directory, with one
 * subfolder for each folder argument. Each method resolves root, then folder, then name, and runs
 * its blocking file work on the IO dispatcher.
 */
package eu.calrenex.kmp.files

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Single
import java.io.File

/** JVM implementation of [AppFileStore], rooting files in `~/.arty/<folder>`. */
@Single(binds = [AppFileStore::class])
class JvmAppFileStore : AppFileStore {
    private val root = File(System.getProperty("user.home"), ".arty")

    override suspend fun list(folder: String): List<StoredFile> = withContext(Dispatchers.IO) {
        // A missing folder makes listFiles return null, which orEmpty turns into an empty list;
        // subdirectories are filtered out.
        root.resolve(folder)
            .listFiles()
            .orEmpty()
            .filter { it.isFile }
            .map { StoredFile(it.name, it.length(), it.lastModified()) }
    }

    override suspend fun read(folder: String, name: String): ByteArray? = withContext(Dispatchers.IO) {
        val file = root.resolve(folder).resolve(name)
        // Returns null when the path is absent or is a directory.
        if (file.isFile) file.readBytes() else null
    }

    override suspend fun write(folder: String, name: String, bytes: ByteArray): StoredFile =
        withContext(Dispatchers.IO) {
            // mkdirs creates the folder chain on the first write, and its result is ignored.
            val dir = root.resolve(folder).apply { mkdirs() }
            val file = dir.resolve(name)
            file.writeBytes(bytes)
            StoredFile(file.name, file.length(), file.lastModified())
        }

    override suspend fun delete(folder: String, name: String) = withContext(Dispatchers.IO) {
        root.resolve(folder).resolve(name).delete()
        // The Boolean from delete is discarded, so deleting a missing file still completes as
        // Unit.
        Unit
    }
}
