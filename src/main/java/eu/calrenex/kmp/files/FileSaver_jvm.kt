/*
 * Gives composables a save callback that holds the bytes, opens a save dialog limited to the
 * kind's extension, and then writes the bytes to the chosen file in a coroutine before reporting
 * the file's name.
 */
package eu.calrenex.kmp.files

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.FileKitDialogSettings
import io.github.vinceglb.filekit.dialogs.compose.rememberFileSaverLauncher
import io.github.vinceglb.filekit.name
import io.github.vinceglb.filekit.write
import kotlinx.coroutines.launch

@Composable
fun rememberFileSaver(kind: FileKind, onSaved: (savedName: String) -> Unit): (suggestedName: String, bytes: ByteArray) -> Unit {
    val scope = rememberCoroutineScope()
    // Keeps the latest onSaved, so a write started earlier still reports to the current callback
    // after recomposition.
    val currentOnSaved = rememberUpdatedState(onSaved)
    val pending = remember { PendingWrite() }
    val settings = remember(kind) {
        FileKitDialogSettings("Save ${kind.label.lowercase()}")
    }
    val onResult = remember(pending, scope, currentOnSaved) {
        { file: PlatformFile? ->
            val bytes = pending.take()
            // Nothing is written when the dialog is cancelled (null file) or when no bytes were
            // pending.
            if (file != null && bytes != null) {
                scope.launch {
                    file.write(bytes)
                    currentOnSaved.value(file.name)
                }
            }
        }
    }
    val launcher = rememberFileSaverLauncher(settings, onResult)
    // The bytes are held until the save dialog reports a destination.
    return remember(pending, launcher, kind) {
        { suggestedName: String, bytes: ByteArray ->
            pending.put(bytes)
            launcher.launch(
                suggestedName = suggestedName.substringBeforeLast('.'),
                defaultExtension = kind.extension,
                allowedExtensions = setOf(kind.extension),
            )
        }
    }
}
