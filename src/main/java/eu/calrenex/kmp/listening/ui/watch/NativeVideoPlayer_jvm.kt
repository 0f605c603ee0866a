package eu.calrenex.kmp.listening.ui.watch

import java.io.File

/**
 * Loaded by absolute path, because the dynamic linker may not search the directories where it is
 * installed.
 */
private const val GSTREAMER_APP_SONAME = "libgstapp-1.0.so.0"

private const val BRIDGE_PACKAGE = "io.github.kdroidfilter.composemediaplayer"

/** Directories checked, in order, for the GStreamer app library. */
private val LIBRARY_DIRECTORIES =
    listOf(
        "/run/current-system/sw/lib",
        "/run/current-system/profile/lib",
        "${System.getProperty("user.home")}/.nix-profile/lib",
        "/usr/lib/x86_64-linux-gnu",
        "/usr/lib64",
        "/usr/lib",
        "/lib/x86_64-linux-gnu",
    )

/** Anchor whose class loader is used to load the platform bridge. */
private object NativeVideoPlayerProbe

/** Computed once: on Linux GStreamer is preloaded first, then the platform bridge is probed. */
private val probeResult: String? by lazy {
    // Preloading must come first: once the bridge class is initialised, its native dependencies
    // have already been resolved or have failed.
    if (isLinux()) {
        // Make the library resident before the bridge is loaded.
        preloadGstreamer()
    }
    probeNativeBridge()
}

/** Non-null when Arty should not show the in-app player. */
internal fun nativeVideoPlayerFailure(): String? = probeResult

private fun isLinux(): Boolean {
    val os = System.getProperty("os.name").orEmpty().lowercase()
    return "linux" in os
}

/** Loads the GStreamer app library from the first listed directory where it loads; true on success. */
private fun preloadGstreamer(): Boolean {
    for (directory in LIBRARY_DIRECTORIES) {
        val library = File(directory, GSTREAMER_APP_SONAME)
        // Skips missing files; a file that exists but fails to load moves the search on to the
        // next directory.
        if (!library.isFile) continue
        try {
            System.load(library.absolutePath)
            return true
        } catch (_: Throwable) {
            // Try the next directory.
        }
    }
    // A false result is ignored by the caller, and the bridge probe still runs and reports any
    // failure.
    return false
}

/** Non-null when the platform bridge fails to load, with a message saying why. */
private fun probeNativeBridge(): String? {
    val os = System.getProperty("os.name").orEmpty().lowercase()
    val bridge =
        when {
            "linux" in os -> "$BRIDGE_PACKAGE.linux.LinuxNativeBridge"
            "mac" in os || "darwin" in os -> "$BRIDGE_PACKAGE.mac.MacNativeBridge"
            "win" in os -> "$BRIDGE_PACKAGE.windows.WindowsNativeBridge"
            else -> return null
        }
    return try {
        // initialize = true runs the static initialisers, which is where native loading errors
        // surface.
        Class.forName(bridge, true, NativeVideoPlayerProbe::class.java.classLoader)
        null
    } catch (failure: ClassNotFoundException) {
        // A bridge class that isn't there is not reported as a failure.
        null
    } catch (failure: Throwable) {
        unsupportedMessage(failure, isLinuxHost = "linux" in os)
    }
}

private fun unsupportedMessage(
    failure: Throwable,
    isLinuxHost: Boolean,
): String {
    // Prefers naming the exact missing library when one can be found in the failure chain.
    val missing = missingLibrary(failure)?.let { "The desktop player couldn't load its native library: $it is missing." }
    val lead = missing ?: "The desktop player couldn't load its native library."
    val hint =
        if (isLinuxHost) {
            " GStreamer may well be installed — it just isn't somewhere the dynamic linker looks. " +
                "Starting Arty with LD_LIBRARY_PATH pointing at your GStreamer libraries fixes it."
        } else {
            ""
        }
    return "$lead$hint You can watch in your browser in the meantime."
}

/** Finds the missing shared library's name in the messages of the failure and its causes. */
private fun missingLibrary(failure: Throwable): String? {
    // Walks the cause chain because the linker message is often wrapped in an initialisation
    // error.
    val messages = generateSequence(failure as Throwable?) { it.cause }.mapNotNull { it.message }
    for (message in messages) {
        // Matches messages such as "libfoo.so.1: cannot open shared object file" and captures
        // "libfoo.so.1".
        val soname = Regex("""([\w.+-]+\.so[\w.]*): cannot open shared object file""").find(message)
        if (soname != null) return soname.groupValues[1]
    }
    return null
}
