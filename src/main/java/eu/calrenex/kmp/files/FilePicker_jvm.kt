/*
 * Builds a desktop Compose file picker that filters by the given kinds' extensions and returns a
 * callback that opens the dialog. A picked file's bytes are read in a coroutine and passed with
 * its name to the latest onPicked. A cancelled dialog delivers null and is ignored.
 */
package eu.calrenex.kmp.files

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.FileKitDialogSettings
import io.github.vinceglb.filekit.dialogs.FileKitType
import io.github.vinceglb.filekit.dialogs.compose.rememberFilePickerLauncher
import io.github.vinceglb.filekit.name
import io.github.vinceglb.filekit.readBytes
import kotlinx.coroutines.launch

@Composable
fun rememberFilePicker(
    kinds: List<FileKind>,
    onPicked: (PickedFile) -> Unit,
): () -> Unit {
    val scope = rememberCoroutineScope()
    // Keeps the launch lambda stable across recompositions while still calling the newest
    // onPicked.
    val currentOnPicked = rememberUpdatedState(onPicked)

    val type = remember(kinds) { FileKitType.File(extensions = kinds.map { it.extension }.toSet()) }
    val dialogSettings = remember(kinds) { FileKitDialogSettings(kinds.dialogTitle()) }

    val launch = remember(scope, currentOnPicked) {
        { picked: PlatformFile? ->
            if (picked != null) {
                // Reading bytes suspends, so it runs in the composition's scope, which is
                // cancelled when the composable leaves.
                scope.launch {
                    currentOnPicked.value(PickedFile(fileName = picked.name, bytes = picked.readBytes()))
                }
            }
        }
    }

    val launcher = rememberFilePickerLauncher(type, null, dialogSettings, launch)

    return remember(launcher) { { launcher.launch() } }
}

private fun List<FileKind>.dialogTitle(): String =
    singleOrNull()?.let { kind -> "Select a ${kind.label.replaceFirstChar { ch -> ch.lowercaseChar() }}" }
        ?: "Select a file"
