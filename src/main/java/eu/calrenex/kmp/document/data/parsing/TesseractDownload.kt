package eu.calrenex.kmp.document.data.parsing

import io.ktor.client.HttpClient
import io.ktor.client.plugins.onDownload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.readAvailable
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.HexFormat
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/**
 * The folder inside the install that holds Tesseract's trained language data.
 */
const val TESSDATA_DIRECTORY: String = "tessdata"

/**
 * Entry name prefixes of binary wrappers that are not extracted from the runtime archives.
 */
private val UNWANTED_PREFIXES: List<String> = listOf("jni", "libjni")

/**
 * The time a single download request may take in total before it is abandoned.
 */
private const val DOWNLOAD_TIMEOUT_MILLIS: Long = 600_000L

/** The streaming read size. */
private const val CHUNK_BYTES: Int = 1_048_576

/** The digest each archive and the language file are verified against. Hex, lowercase, no separators. */
private const val CHECKSUM_ALGORITHM: String = "SHA-256"

/**
 * The suffixes the downloaded file and the staged install are written under beside the target.
 * Both are removed when the install ends, whether it succeeded or not.
 */
private const val ARCHIVE_SUFFIX: String = ".download"
private const val STAGING_SUFFIX: String = ".incomplete"

/**
 * Downloads the Tesseract runtime into [target] (its language data lands in `tessdata` inside it):
 * every archive of the build, unpacked over one another, then the language data, all verified by
 * digest.
 *
 * Downloads straight to disk and verifies the digest after, so peak memory stays at one streamed
 * chunk. Progress is reported across the whole install, steady across the archives and the language
 * file together.
 *
 * Everything is staged aside, verified, unpacked and runnability-checked there, and only then
 * renamed onto [target].
 *
 * @param build the build to install.
 * @param httpClient the client the downloads run through.
 * @param target the folder the runtime is installed into.
 * @param onProgress receives 0–1 while it runs, or `null` when the progress is unknown.
 * @return the folder installed, or `null` when [target] has no parent or the install failed.
 */
internal suspend fun installTesseract(
    build: TesseractBuild,
    httpClient: HttpClient,
    target: File,
    onProgress: (Float?) -> Unit,
): File? {
    // Without a parent there is nowhere beside the target to stage or download into, so nothing is
    // installed.
    val parent = target.parentFile ?: return null
    parent.mkdirs()
    val staging = File(parent, target.name + STAGING_SUFFIX)
    val archive = File(parent, target.name + ARCHIVE_SUFFIX)
    try {
        if (!fetchInto(build, httpClient, staging, archive, onProgress)) return null
        // The old install is removed only after the new one is fully staged and verified, so a
        // failed update leaves it in place.
        target.deleteRecursively()
        // Returns null if the rename fails; the finally block then clears the staging folder, and
        // the target is already gone.
        return target.takeIf { staging.renameTo(it) }
    } finally {
        archive.delete()
        staging.deleteRecursively()
    }
}

/**
 * Lays the runtime out under [staging], returning whether it was installed there in full.
 */
private suspend fun fetchInto(
    build: TesseractBuild,
    httpClient: HttpClient,
    staging: File,
    archive: File,
    onProgress: (Float?) -> Unit,
): Boolean {
    // Leftovers from an interrupted earlier run are wiped so they cannot mix with this run's
    // files.
    staging.deleteRecursively()
    staging.mkdirs()
    val archives = tesseractArchiveUrls(build)
    // The language data is fetched as just one more file of the runtime — the last share of it —
    // so a first import shows a single steady progress bar across all of it.
    val stages = archives.size + 1
    // Later archives unpack over earlier ones, so a file present in several ends up as the last
    // archive's copy.
    archives.forEachIndexed { index, entry ->
        val stage: (Float?) -> Unit = {
            onProgress(it?.let { fraction -> (index + fraction) / stages })
        }
        // The same archive file is reused for every download; each call deletes and rewrites it.
        if (!downloadVerified(entry.url, entry.sha256, httpClient, archive, stage)) return false
        // An archive that yields no wanted file also fails the install.
        if (!unpackTesseractFiles(archive, entry, build, staging)) return false
    }
    val language = trainedLanguage()
    val tessdata = File(staging, TESSDATA_DIRECTORY).apply { mkdirs() }
    val stage: (Float?) -> Unit = {
        onProgress(it?.let { fraction -> (archives.size + fraction) / stages })
    }
    if (!downloadVerified(language.url, language.sha256, httpClient, archive, stage)) return false
    // The language file is moved rather than copied, so the finally block in installTesseract
    // finds no archive left to delete.
    if (!archive.renameTo(File(tessdata, language.fileName))) return false
    // Only a runtime that the runnability check accepts counts as installed.
    return TesseractRuntime.runnable(staging) != null
}

/**
 * Downloads [url] into [into] (replacing it) and returns whether it completed and matches [sha256].
 */
private suspend fun downloadVerified(
    url: String,
    sha256: String,
    httpClient: HttpClient,
    into: File,
    onProgress: (Float?) -> Unit,
): Boolean {
    // Deleting first means a failed open or request never leaves an older file's bytes behind to
    // be mistaken for this one.
    into.delete()
    val digest = MessageDigest.getInstance(CHECKSUM_ALGORITHM)
    // Any exception, including a timeout or a write error, counts as a failed download rather than
    // propagating.
    val ok = runCatching {
        FileOutputStream(into).use { output ->
            streamTo(httpClient, url, onProgress) { chunk, read ->
                // The digest is computed from what is written, in the same pass — verifying never
                // re-reads the download.
                digest.update(chunk, 0, read)
                output.write(chunk, 0, read)
            }
        }
    }.getOrDefault(false)
    // The expected digest must be lowercase hex without separators to match the format
    // HexFormat.of() produces. An empty one is a file with no pinned checksum (see
    // trainedLanguage), which only has to download completely.
    return ok && (sha256.isEmpty() || HexFormat.of().formatHex(digest.digest()) == sha256)
}

/** Streams the GET [url] body chunk by chunk, returning whether it completed with a 200. */
private suspend fun streamTo(
    httpClient: HttpClient,
    url: String,
    onProgress: (Float?) -> Unit,
    onChunk: (chunk: ByteArray, read: Int) -> Unit,
): Boolean = httpClient.prepareGet(url) {
    timeout { requestTimeoutMillis = DOWNLOAD_TIMEOUT_MILLIS }
    // A missing or zero total length reports null, meaning the progress is unknown, instead of
    // dividing by zero.
    onDownload { transferred, total -> onProgress(total?.takeIf { it > 0 }?.let { transferred.toFloat() / it }) }
}.execute { response ->
    if (response.status != HttpStatusCode.OK) return@execute false
    val channel = response.bodyAsChannel()
    val buffer = ByteArray(CHUNK_BYTES)
    while (true) {
        val read = channel.readAvailable(buffer, 0, buffer.size)
        // A negative count marks the end of the body; a zero-length read just waits for more data.
        if (read < 0) break
        // The buffer is reused, so onChunk must consume the bytes before returning.
        if (read > 0) onChunk(buffer, read)
    }
    true
}

/**
 * Unpacks the archive's Tesseract files into [directory], making the native entry executable.
 * Returns whether anything was extracted; any failure counts as nothing extracted.
 */
private fun unpackTesseractFiles(
    zip: File,
    archive: TesseractArchive,
    build: TesseractBuild,
    directory: File,
): Boolean = runCatching {
    ZipFile(zip).use { file ->
        file.entries().asSequence()
            .mapNotNull { entry -> wantedTesseractFile(entry, archive)?.let { entry to it } }
            .onEach { (entry, name) ->
                val destination = File(directory, name)
                file.getInputStream(entry).use { input ->
                    FileOutputStream(destination).use { input.copyTo(it) }
                }
                // Only the build's executable gets the execute bit, and only for its owner.
                if (destination.name == build.executable) destination.setExecutable(true, true)
            }
            .count() > 0
    }
}.getOrDefault(false)

/**
 * The name a runtime [part]'s [entry] is written under, or `null` when it is not part of the
 * Tesseract build: a directory, something outside the archive's own entry prefix, nested content,
 * an empty name, or one of the binary wrappers [UNWANTED_PREFIXES].
 */
internal fun wantedTesseractFile(entry: ZipEntry, part: TesseractArchive): String? {
    if (entry.isDirectory) return null
    val name = entry.name
    // Entries outside this archive's prefix belong to other content of the zip and are skipped.
    if (!name.startsWith(part.entryPrefix)) return null
    val fileName = name.removePrefix(part.entryPrefix)
    // Rejecting any separator keeps every extracted file directly in the directory, so names like
    // a/../x cannot reach outside it.
    if (fileName.contains('/') || fileName.contains('\\')) return null // nested content stays out
    if (UNWANTED_PREFIXES.any(fileName::startsWith)) return null
    // An entry whose name equals the prefix leaves an empty name and is skipped.
    return fileName.takeIf { it.isNotEmpty() }
}
