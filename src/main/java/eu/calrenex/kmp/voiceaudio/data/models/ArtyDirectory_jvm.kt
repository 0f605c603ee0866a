package eu.calrenex.kmp.voiceaudio.data.models

import java.io.File

/**
 * `$user.home/.arty/...`, with [parts] joined as sub-directories.
 */
internal fun artyDirectory(vararg parts: String): File {
    val home = System.getProperty("user.home")
    // Parts are joined with "/", e.g. ("voices") gives `$home/.arty/voices`.
    return File(home, (listOf(".arty") + parts).joinToString("/"))
}
