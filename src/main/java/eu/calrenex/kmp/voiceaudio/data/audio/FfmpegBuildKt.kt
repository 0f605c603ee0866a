/*
 * Maps a host's os.name and os.arch values to one of five pinned ffmpeg builds and forms the
 * archive URL for a build. ffmpegBuildFor normalizes each part, joins them as
 * "system-architecture" and looks that key up in FFMPEG_BUILDS, returning null when either part is
 * unrecognized or the pair has no entry. The host checks apply the same systemName rule to the
 * running JVM's os.name.
 */
@file:JvmName("FfmpegBuildKt")

package eu.calrenex.kmp.voiceaudio.data.audio

private const val MAVEN_BASE = "https://repo1.maven.org/maven2/org/bytedeco/ffmpeg"
private const val FFMPEG_VERSION = "8.1.2-1.5.14"

/**
 * Keyed by classifier, so a lookup key must equal a classifier exactly.
 */
private val FFMPEG_BUILDS: Map<String, FfmpegBuild> = listOf(
    FfmpegBuild("linux-x86_64", "6d0f000c4ddede3b669aa7c5c585e9b71f69b7f621fed7ab28ec01045dc336d0"),
    FfmpegBuild("linux-arm64", "c8729978c862b0e2e5643ade1b41266c5ba8c34b791f41104e5794ad3cefd0bf"),
    FfmpegBuild("macosx-x86_64", "b5a8f5124fb2d04412bd01eb5ca469d153d1c396fd0c67a33d3f9a1501c94c0c"),
    FfmpegBuild("macosx-arm64", "af57468c0bb7b2e9c8c93547e6d599e2b4faa4117118555be92675850972420c"),
    FfmpegBuild("windows-x86_64", "67ebc3e6940add83b1b8a9dfd337a5c67556f2b72cb3225efe91a26874445c8e"),
).associateBy { it.classifier }

/** Binary name of a build; Windows binaries carry the `.exe` suffix. */
internal val FfmpegBuild.executable: String get() = if (classifier.startsWith("windows")) "ffmpeg.exe" else "ffmpeg"

/** The pinned build for a host, or null when no upstream binary exists (e.g. windows arm64). */
internal fun ffmpegBuildFor(osName: String?, osArch: String?): FfmpegBuild? {
    val system = systemName(osName) ?: return null
    val architecture = architectureName(osArch) ?: return null
    // For example, Windows on aarch64 forms "windows-arm64", which has no entry, so the result is
    // null.
    return FFMPEG_BUILDS["$system-$architecture"]
}

private fun systemName(osName: String?): String? {
    // A null name becomes empty, matches no branch and yields null; matching is a case-insensitive
    // substring test.
    val name = (osName ?: "").lowercase()
    return when {
        name.contains("windows") -> "windows"
        name.contains("mac") || name.contains("darwin") -> "macosx"
        name.contains("linux") -> "linux"
        else -> null
    }
}

/**
 * An exact match after lowercasing, so values such as "x86" or a null arch give null.
 */
private fun architectureName(osArch: String?): String? = when ((osArch ?: "").lowercase()) {
    "x86_64", "amd64" -> "x86_64"
    "aarch64", "arm64" -> "arm64"
    else -> null
}

/** Maven Central archive for a build. */
internal fun ffmpegArchiveUrl(build: FfmpegBuild): String =
    "$MAVEN_BASE/$FFMPEG_VERSION/ffmpeg-$FFMPEG_VERSION-${build.classifier}.jar"

/** The ffmpeg binary name for the host system. */
internal fun ffmpegExecutableName(): String = if (isWindows()) "ffmpeg.exe" else "ffmpeg"

private fun hostSystem(): String? = systemName(System.getProperty("os.name"))

internal fun isWindows(): Boolean = hostSystem() == "windows"

internal fun isLinux(): Boolean = hostSystem() == "linux"
