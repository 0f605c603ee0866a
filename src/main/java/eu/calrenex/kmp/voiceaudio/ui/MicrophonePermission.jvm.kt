package eu.calrenex.kmp.voiceaudio.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * Desktop has no runtime permission to request, so the request reports the
 * microphone as granted right away.
 */
@Composable
fun rememberMicrophonePermissionRequest(
    onResult: (granted: Boolean) -> Unit,
): () -> Unit {
    // Keeps the latest callback, so the remembered lambda never calls a stale onResult after
    // recomposition.
    val currentOnResult by rememberUpdatedState(onResult)
    // Remembered once, so callers get the same function instance on every recomposition.
    val request = remember {
        { currentOnResult(true) }
    }

    return request
}
