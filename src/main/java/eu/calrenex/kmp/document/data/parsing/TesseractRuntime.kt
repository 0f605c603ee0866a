/*
 * Finds a runnable Tesseract executable. It tries builds placed on disk first, then one on the
 * PATH, and only then installs a build for the host into a per-user directory. A candidate is
 * accepted only if it starts with its version flag and lists the trained language among the
 * languages it reports. For a build kept in a directory, the child processes get an environment
 * that points tessdata and the native library path at that directory.
 */
package eu.calrenex.kmp.document.data.parsing

import io.ktor.client.HttpClient
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object TesseractRuntime {

    /**
     * Candidates are checked in placedBuilds order and the first usable one wins. The PATH is
     * consulted only when none of them qualifies.
     */
    fun installed(): TesseractTool? = placedBuilds().firstNotNullOfOrNull { runnable(it) } ?: onPath()

    suspend fun resolve(httpClient: HttpClient, onProgress: (Float?) -> Unit = {}): TesseractTool? {
        // Returning early means nothing is installed when a usable build already exists.
        installed()?.let { return it }

        // When no build matches the host OS and architecture, resolve returns null without
        // installing anything.
        val build = tesseractBuildFor(System.getProperty("os.name"), System.getProperty("os.arch"))
            ?: return null
        // Installing and probing run on the IO dispatcher because probing starts child processes
        // and waits for them.
        val executable = withContext(Dispatchers.IO) {
            installTesseract(build, httpClient, managedDirectory(), onProgress)?.let { runnable(it) }
        }

        return executable
    }

    fun managedDirectory(): File = artyRuntimeDirectory("tesseract")

    internal fun runnable(candidate: File): TesseractTool? {
        // A directory candidate must hold the executable directly, while a file candidate is used
        // as it is.
        val executable = if (candidate.isDirectory) File(candidate, tesseractExecutableName()) else candidate
        if (!executable.isFile) return null

        // The parent directory feeds environmentFor, so tessdata and libraries beside the
        // executable are found.
        return tool(executable.absolutePath, executable.parentFile)
    }

    /**
     * Passing no directory gives an empty environment map, so the child inherits the current
     * environment unchanged.
     */
    private fun onPath(): TesseractTool? = tool("tesseract", directory = null)

    private fun tool(executable: String, directory: File?): TesseractTool? {
        val environment = environmentFor(directory)
        val language = trainedLanguage().code
        // Because && short-circuits, languages are listed only after the version probe succeeds,
        // and each probe starts its own process.
        val usable = canRun(executable, "--version", environment) &&
            listedLanguages(executable, environment).contains(language)

        return TesseractTool(executable, language, environment).takeIf { usable }
    }

    // Points tessdata and the dynamic loader at a bundled build's directory.
    private fun environmentFor(directory: File?): Map<String, String> {
        if (directory == null) return emptyMap()

        val data = File(directory, "tessdata")
        val environment = linkedMapOf<String, String>()

        // The variable is set only when tessdata exists; otherwise Tesseract's own default
        // applies.
        if (data.isDirectory) environment["TESSDATA_PREFIX"] = data.absolutePath

        val libraryPath = when {
            isLinuxHost() -> "LD_LIBRARY_PATH"
            isMacHost() -> "DYLD_LIBRARY_PATH"
            else -> null
        }
        if (libraryPath != null) {
            val existing = System.getenv(libraryPath).orEmpty()

            // On Linux, with directory /opt/t and an existing /usr/lib, the result is
            // /opt/t:/usr/lib. With no existing value the filter leaves just /opt/t. On other
            // hosts no library variable is set.
            environment[libraryPath] = listOf(directory.absolutePath, existing)
                .filter { it.isNotEmpty() }
                .joinToString(File.pathSeparator)
        }

        return environment
    }

    /**
     * The order sets precedence: system property, environment variable, a tesseract folder beside
     * the code location, then the managed directory. Missing entries are dropped.
     */
    private fun placedBuilds(): List<File> = listOfNotNull(
        System.getProperty("arty.tesseract.path")?.let(::File),
        System.getenv("ARTY_TESSERACT_PATH")?.let(::File),
        applicationDirectory()?.resolve("tesseract"),
        managedDirectory()
    )

    /**
     * Yields null when the code source is absent or its location cannot be turned into a File.
     */
    private fun applicationDirectory(): File? = runCatching {
        val location = TesseractRuntime::class.java.protectionDomain?.codeSource?.location

        location?.let { File(it.toURI()).parentFile }
    }.getOrNull()
}

/**
 * Requires at least two letters, digits or underscores, so lines containing spaces or colons are
 * skipped.
 */
private val LANGUAGE_CODE = Regex("[A-Za-z0-9_]{2,}")

internal const val TESSERACT_PATH_PROPERTY = "arty.tesseract.path"

internal const val TESSERACT_PATH_VARIABLE = "ARTY_TESSERACT_PATH"

private const val BUNDLED_DIRECTORY = "tesseract"

private const val PATH_COMMAND = "tesseract"

private const val VERSION_FLAG = "--version"

private const val LIST_LANGUAGES_FLAG = "--list-langs"

private const val TESSDATA_VARIABLE = "TESSDATA_PREFIX"

private const val LINUX_LIBRARY_PATH = "LD_LIBRARY_PATH"

private const val MAC_LIBRARY_PATH = "DYLD_LIBRARY_PATH"

/**
 * The per-user runtime directory Arty extracts its bundled native tools under.
 */
internal fun artyRuntimeDirectory(vararg parts: String): File =
    File(System.getProperty("user.home"), listOf(".arty", "runtime", *parts).joinToString("/"))

/**
 * Whether [executable] starts and exits cleanly when asked [flag], with the
 * loader [environment] applied. Any failure to start counts as not runnable.
 */
internal fun canRun(executable: String, flag: String, environment: Map<String, String>): Boolean {
    return try {
        // Output is discarded because only the exit code is used, and exit code 0 is required.
        val process = ProcessBuilder(executable, flag)
            .apply { environment().putAll(environment) }
            .redirectOutput(ProcessBuilder.Redirect.DISCARD)
            .redirectError(ProcessBuilder.Redirect.DISCARD)
            .start()
        process.waitFor() == 0
    } catch (@Suppress("TooGenericExceptionCaught") failure: Throwable) {
        false
    }
}

/**
 * The language codes [executable] reports able to recognise, or no codes when
 * it cannot run or recognises nothing at all.
 */
internal fun listedLanguages(executable: String, environment: Map<String, String>): Set<String> =
    try {
        // Error output is merged into standard output, so one reader drains both streams. Lines
        // that do not match LANGUAGE_CODE are dropped.
        val process = ProcessBuilder(executable, LIST_LANGUAGES_FLAG)
            .apply { environment().putAll(environment) }
            .redirectErrorStream(true)
            .start()
        val output = process.inputStream.bufferedReader().useLines { lines ->
            lines.map(String::trim).filter(LANGUAGE_CODE::matches).toSet()
        }
        // The exit status is ignored, so whatever codes were read are returned.
        process.waitFor()
        output
    } catch (@Suppress("TooGenericExceptionCaught") failure: Throwable) {
        emptySet()
    }
