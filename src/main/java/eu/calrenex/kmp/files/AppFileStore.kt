/*
 * Declares suspending storage of byte files addressed by folder and name; read returns a nullable
 * array.
 */
package eu.calrenex.kmp.files

interface AppFileStore {
    suspend fun list(folder: String): List<StoredFile>

    suspend fun read(folder: String, name: String): ByteArray?

    suspend fun write(folder: String, name: String, bytes: ByteArray): StoredFile

    suspend fun delete(folder: String, name: String)
}
