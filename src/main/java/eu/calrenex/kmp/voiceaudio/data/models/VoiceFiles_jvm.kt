package eu.calrenex.kmp.voiceaudio.data.models

import java.io.File

/**
 * `$user.home/.arty/voices`.
 */
fun voicesDirectory(): File = artyDirectory("voices")
