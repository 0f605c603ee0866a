/*
 * Renders one on-device tutor model as a padded, full-width column with its state-specific
 * buttons. Only in the Downloading state does it add a spacer and a progress bar fed by the
 * downloaded fraction.
 */
package eu.calrenex.kmp.llm.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.llm.ui.TutorModelActions
import eu.calrenex.kmp.settings.domain.tutor.LocalTutorModel
import eu.calrenex.kmp.settings.domain.tutor.LocalTutorModelState

/**
 * A row for an on-device tutor model. It shows the buttons for the model's
 * current state and, while the model is downloading, a progress bar.
 */
@Composable
public fun LocalModelRow(
    model: LocalTutorModel,
    actions: TutorModelActions,
    modifier: Modifier = Modifier,
) {
    // Read once into a local so the Downloading check and the progress lambda both use the same
    // state value.
    val state = model.state
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(
                    horizontal = ArtyTheme.spacing.space16,
                    vertical = ArtyTheme.spacing.space14,
                ),
    ) {
        LocalModelButtons(state, actions)
        // Download progress is only shown while a download is running.
        if (state is LocalTutorModelState.Downloading) {
            Spacer(Modifier.height(ArtyTheme.spacing.space8))
            // The lambda is remembered per model and state, so a new downloadedBytes value yields
            // a new lambda; 50 of 200 bytes shows 0.25.
            LinearProgressIndicator(
                progress = remember<() -> Float>(model, state) { { model.fractionDownloaded(state.downloadedBytes) } },
                modifier = Modifier.fillMaxWidth(),
                color = ArtyColors.goldAccent,
                trackColor = ArtyColors.segmentedTrack,
            )
        }
    }
}

/**
 * A size of zero or less gives 0f rather than dividing by it, and the clamp turns 300 of 200 bytes
 * into 1f.
 */
private fun LocalTutorModel.fractionDownloaded(downloaded: Long): Float =
    if (sizeBytes <= 0L) {
        0f
    } else {
        (downloaded.toFloat() / sizeBytes.toFloat()).coerceIn(0f, 1f)
    }
