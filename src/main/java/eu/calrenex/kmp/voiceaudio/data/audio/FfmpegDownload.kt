package eu.calrenex.kmp.voiceaudio.data.audio

import eu.calrenex.kmp.voiceaudio.data.models.downloadInChunks
import io.ktor.client.HttpClient
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.HexFormat
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

/** The archive entry every FFmpeg build lives under: `org/bytedeco/ffmpeg/<classifier>/`. */
private const val ENTRY_PREFIX = "org/bytedeco/ffmpeg/"

/**
 * Helper libraries and the `ffprobe` executable that are also shipped inside the archive.
 * None of them are extracted.
 */
private val UNWANTED_PREFIXES = listOf("jni", "libjni", "ffprobe")

private const val CHECKSUM_ALGORITHM = "SHA-256"

/**
 * The two scratch locations a download uses, next to the target: the downloaded archive, and
 * the directory the build is extracted into before it is moved into place.
 */
private const val ARCHIVE_SUFFIX = ".download"
private const val STAGING_SUFFIX = ".incomplete"

/**
 * Download a build, extract the files it needs and move them into [target].
 *
 * @return the installed directory, or null if the download, the verification, or the
 *         extraction failed. The archive and the staging directory are removed either way.
 */
internal suspend fun installFfmpeg(
    build: FfmpegBuild,
    httpClient: HttpClient,
    target: File,
    onProgress: (Float) -> Unit,
): File? {
    // A target without a parent directory cannot host the sibling scratch files, so nothing is
    // attempted.
    val parent = target.parentFile ?: return null
    parent.mkdirs()
    val archive = File(parent, target.name + ARCHIVE_SUFFIX)
    val staging = File(parent, target.name + STAGING_SUFFIX)
    try {
        if (!download(build, httpClient, archive, onProgress)) return null

        // A leftover of an earlier, interrupted extraction must not leak into this install.
        staging.deleteRecursively()
        if (!unpack(build, archive, staging)) return null

        // The extracted build must be runnable before it replaces the installed one.
        if (FfmpegRuntime.runnable(staging) == null) return null

        // The old install is removed only after the new build proved runnable; if the rename then
        // fails, target is gone and null is returned.
        target.deleteRecursively()
        if (!staging.renameTo(target)) return null
        return target
    } finally {
        archive.delete()
        staging.deleteRecursively()
    }
}

/**
 * Fetch the archive from scratch, hashing it while it is written; true only if the download
 * succeeded and the archive matches the build's checksum.
 */
private suspend fun download(
    build: FfmpegBuild,
    httpClient: HttpClient,
    archive: File,
    onProgress: (Float) -> Unit,
): Boolean {
    // Each call starts from an empty file; a partial archive from an earlier attempt is never
    // resumed or hashed.
    archive.delete()
    val digest = MessageDigest.getInstance(CHECKSUM_ALGORITHM)
    val fetched = runCatching {
        FileOutputStream(archive).use { out ->
            httpClient.downloadInChunks(ffmpegArchiveUrl(build), { it?.let(onProgress) }) { chunk, read ->
                digest.update(chunk, 0, read)
                out.write(chunk, 0, read)
            }
        }
    }.getOrDefault(false)
    // The hash covers exactly the bytes written to the archive, so a mismatch rejects the file
    // without reading it back; a failed fetch never counts even if the digest matched.
    return fetched && HexFormat.of().formatHex(digest.digest()) == build.sha256
}

/** Extract the build's wanted entries into [staging]; true if the executable is among them. */
private fun unpack(build: FfmpegBuild, archive: File, staging: File): Boolean =
    runCatching {
        staging.mkdirs()
        ZipFile(archive).use { zip ->
            zip.entries().asSequence()
                .mapNotNull { entry -> wantedFileName(entry, build)?.let { entry to it } }
                .forEach { (entry, name) -> zip.write(entry, File(staging, name), build) }
        }
        // Success depends only on the executable being present; a build missing other libraries
        // still passes here and is caught by the runnable check.
        File(staging, build.executable).isFile
    }.getOrDefault(false)

/** Copy a single entry out of the archive, and mark the executable runnable. */
private fun ZipFile.write(entry: ZipEntry, file: File, build: FfmpegBuild) {
    getInputStream(entry).use { input -> FileOutputStream(file).use { output -> input.copyTo(output) } }
    // Owner-only execute permission; the other extracted files stay as written.
    if (file.name == build.executable) file.setExecutable(true, true)
}

/**
 * The file name an archive entry should be installed as, or null if the entry does not belong
 * here. Entries outside the build's own directory, in subdirectories, or on the exclusion list
 * are all skipped.
 */
internal fun wantedFileName(entry: ZipEntry, build: FfmpegBuild): String? {
    val prefix = "$ENTRY_PREFIX${build.classifier}/"
    if (entry.isDirectory || !entry.name.startsWith(prefix)) return null
    val file = entry.name.removePrefix(prefix)
    // Rejecting any remaining separator keeps every installed file directly inside staging, so no
    // entry can name a path that escapes it or lands in a subdirectory.
    if (file.contains('/') || file.contains('\\')) return null
    if (UNWANTED_PREFIXES.any { file.startsWith(it) }) return null
    // An entry named exactly the prefix leaves an empty name, which would resolve to staging
    // itself.
    if (file.isEmpty()) return null
    return file
}
