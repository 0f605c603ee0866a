package eu.calrenex.kmp.document.data.parsing

import java.io.File

/**
 * Tesseract prints a heading line before the codes; requiring two or more word characters keeps
 * such prose lines out of the set.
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
        val process = ProcessBuilder(executable, flag)
            .apply { environment().putAll(environment) }
            .redirectOutput(ProcessBuilder.Redirect.DISCARD)
            .redirectError(ProcessBuilder.Redirect.DISCARD)
            .start()
        // Blocks until the process exits; with both streams discarded it cannot stall on a full
        // pipe.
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
        val process = ProcessBuilder(executable, LIST_LANGUAGES_FLAG)
            .apply { environment().putAll(environment) }
            .redirectErrorStream(true)
            .start()
        // The output is read to the end before waiting, so a long list cannot fill the pipe and
        // stall the process.
        val output = process.inputStream.bufferedReader().useLines { lines ->
            lines.map(String::trim).filter(LANGUAGE_CODE::matches).toSet()
        }
        // The exit code is ignored; whatever codes were printed are kept.
        process.waitFor()
        output
    } catch (@Suppress("TooGenericExceptionCaught") failure: Throwable) {
        emptySet()
    }
