/*
 * Picks which download and delete buttons to show for a local tutor model, based on its
 * LocalTutorModelState. Each button is wired to a callback in TutorModelActions. Download and
 * Resume both call onDownloadLocalModel, so the caller decides how existing partial data is used.
 * Stop calls onStopLocalModelDownload. Every delete goes through the private DeleteModelButton,
 * which all call onDeleteLocalModel.
 */
package eu.calrenex.kmp.llm.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.settings.ROW_BUTTON_BORDER
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.llm.ui.TutorModelActions
import eu.calrenex.kmp.llm.ui.generated.resources.Res
import eu.calrenex.kmp.llm.ui.generated.resources.llm_delete_model
import eu.calrenex.kmp.llm.ui.generated.resources.llm_download
import eu.calrenex.kmp.llm.ui.generated.resources.llm_download_resume
import eu.calrenex.kmp.llm.ui.generated.resources.llm_download_stop
import eu.calrenex.kmp.settings.domain.tutor.LocalTutorModelState
import org.jetbrains.compose.resources.stringResource

/**
 * A Download button that doubles as stop: ⬇ Download, ⏹ Stop
 * while running, and ⬇ Resume after a stop or failure. A delete button
 * is shown whenever model data is on disk.
 */
@Composable
fun LocalModelButtons(state: LocalTutorModelState, actions: TutorModelActions) {
    // Depending on the state, this renders no buttons, one button or two buttons, emitted directly
    // into the caller's layout.
    when (state) {
        is LocalTutorModelState.Downloading -> ArtyButton(
            text = stringResource(Res.string.llm_download_stop),
            onClick = actions.onStopLocalModelDownload,
            icon = ArtyIcons.stop,
        )
        is LocalTutorModelState.Partial, is LocalTutorModelState.Failed -> {
            // Partial and Failed get the same pair of buttons. Resume starts the download again,
            // and delete removes whatever data is already on disk.
            ArtyButton(
                text = stringResource(Res.string.llm_download_resume),
                onClick = actions.onDownloadLocalModel,
                icon = ArtyIcons.download,
            )
            DeleteModelButton(onDelete = actions.onDeleteLocalModel)
        }
        // Ready offers no download button, so the model can only be fetched again after deleting
        // it.
        LocalTutorModelState.Ready -> DeleteModelButton(onDelete = actions.onDeleteLocalModel)
        // Missing offers a plain Download and no delete button.
        LocalTutorModelState.Missing -> ArtyButton(
            text = stringResource(Res.string.llm_download),
            onClick = actions.onDownloadLocalModel,
            icon = ArtyIcons.download,
        )
        is LocalTutorModelState.Unsupported -> if (state.downloadedBytes > 0L) {
            // Unsupported never offers a download. It shows delete only when downloadedBytes is
            // greater than 0, so with 0 bytes this branch renders nothing at all.
            DeleteModelButton(onDelete = actions.onDeleteLocalModel)
        }
    }
}

@Composable
private fun DeleteModelButton(onDelete: () -> Unit) {
    // This button uses the same shape, content color and hairline border as the test button in
    // ConnectionTestRow.
    OutlinedButton(
        onClick = onDelete,
        shape = ArtyTheme.shapes.cardSmall,
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = ArtyColors.inkText,
        ),
        border = BorderStroke(ROW_BUTTON_BORDER, ArtyColors.hairlineBorder),
    ) {
        // The icon has no content description because the delete label next to it carries the
        // meaning.
        Icon(ArtyIcons.delete, contentDescription = null)
        Spacer(Modifier.width(ArtyTheme.spacing.space4))
        Text(
            stringResource(Res.string.llm_delete_model),
            style = ArtyTheme.typography.caption,
        )
    }
}
