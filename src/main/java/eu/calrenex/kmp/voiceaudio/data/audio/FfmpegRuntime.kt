package eu.calrenex.kmp.voiceaudio.data.audio

import eu.calrenex.kmp.voiceaudio.data.models.artyDirectory
import io.ktor.client.HttpClient
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The ffmpeg executable Arty decodes other codecs with.
 *
 * The lookup order puts explicit placements first, then the copy shipped next to the
 * application, then the copy Arty fetches into its own data directory, and only falls
 * back to a system ffmpeg as a last resort.
 */
public object FfmpegRuntime {

    /**
     * The runnable ffmpeg selected by the lookup order above, or null when no placed
     * build runs and nothing on PATH can run. This never installs anything.
     */
    public fun installed(): DecoderTool? =
        placedBuilds()
            .firstNotNullOfOrNull { runnable(it) }
            ?: FFMPEG.onPath()

    /**
     * The ffmpeg this machine should use, fetching the matching build into the managed
     * directory when it is not already in place there.
     *
     * Null when this platform has no matching build or when the fetched build cannot
     * be installed or run.
     */
    public suspend fun fetch(
        httpClient: HttpClient,
        onProgress: (Float) -> Unit = {},
    ): DecoderTool? {
        // Without a matching build for this OS and architecture nothing is checked or fetched,
        // even when a copy already sits in the managed directory.
        val build = ffmpegBuildFor(System.getProperty("os.name"), System.getProperty("os.arch"))
            ?: return null
        // An existing runnable copy in the managed directory is returned before any download, so
        // repeated calls fetch at most once while it keeps working.
        runnable(managedDirectory())?.let { return it }

        return withContext(Dispatchers.IO) {
            // The fetched result must still pass runnable, so a download that installs but cannot
            // run yields null.
            installFfmpeg(build, httpClient, managedDirectory(), onProgress)?.let(::runnable)
        }
    }

    /**
     * The environment a build runs in. On Linux the executable's own directory is put
     * in front of the library path so libraries placed beside the binary are found;
     * everywhere else no extra variables are needed.
     */
    public fun environmentFor(executable: File): Map<String, String> {
        // A bare file name has no parent directory, so no library path can be derived from it.
        val directory = executable.parentFile ?: return emptyMap()
        if (!isLinux()) return emptyMap()

        // An unset variable becomes empty and is then filtered out, so no stray separator is left
        // behind.
        val existing = System.getenv(LIBRARY_PATH_VARIABLE).orEmpty()
        // The binary's own directory comes first so its libraries win over any already on the
        // path; for example "/opt/ffmpeg" and "/usr/lib" join as "/opt/ffmpeg:/usr/lib".
        val libraryPath = listOf(directory.absolutePath, existing)
            .filter { it.isNotEmpty() }
            .joinToString(File.pathSeparator)

        return mapOf(LIBRARY_PATH_VARIABLE to libraryPath)
    }

    public fun managedDirectory(): File = artyDirectory("runtime", "ffmpeg")

    /**
     * Every place a packaged build can sit, in the order Arty looks. Each entry may be
     * the binary itself or a directory holding it.
     */
    private fun placedBuilds(): List<File> = listOfNotNull(
        System.getProperty(FFMPEG_PATH_PROPERTY)?.let(::File),
        System.getenv(FFMPEG_PATH_VARIABLE)?.let(::File),
        applicationDirectory()?.resolve(BUNDLED_DIRECTORY),
        managedDirectory(),
    )

    /**
     * The ffmpeg at [candidate], accepted only when it actually runs here: [candidate]
     * may be the binary itself or a directory holding it, the binary must run in the
     * environment [environmentFor] builds for it, and its version flag must answer.
     * A build that does not run is treated exactly like one that is missing.
     */
    internal fun runnable(candidate: File): DecoderTool? {
        val executable = when {
            // A directory is taken to hold the binary under the platform's executable name.
            candidate.isDirectory -> candidate.resolve(ffmpegExecutableName())
            else -> candidate
        }
        if (!executable.isFile) return null

        val environment = environmentFor(executable)
        val tool = DecoderTool(FFMPEG, executable.absolutePath, environment)

        // The version flag is run with the same environment the tool will later use, so a binary
        // missing its libraries is rejected here.
        return tool.takeIf { canRun(it.executable, FFMPEG.versionFlag, environment) }
    }

    /**
     * The directory holding the application's code source. Null when there is no code
     * source or its location cannot be resolved to a file.
     */
    private fun applicationDirectory(): File? = runCatching {
        val source = FfmpegRuntime::class.java.protectionDomain?.codeSource?.location
            ?: return@runCatching null

        // Converting through the URI turns percent-encoded characters into a real path; a failure
        // there is caught and gives null.
        File(source.toURI()).parentFile
    }.getOrNull()
}

/** Points at a placed build. */
private const val FFMPEG_PATH_PROPERTY = "arty.ffmpeg.path"

private const val FFMPEG_PATH_VARIABLE = "ARTY_FFMPEG_PATH"

/** The folder packaged media tools are expected in, next to the application. */
private const val BUNDLED_DIRECTORY = "ffmpeg"

private const val LIBRARY_PATH_VARIABLE = "LD_LIBRARY_PATH"
