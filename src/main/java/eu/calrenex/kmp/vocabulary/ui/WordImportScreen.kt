/*
 * Renders word-list import from the state of WordImportViewModel: a text area for a pasted list,
 * an import button, a notice for the last attempt and one card per import job. Each card shows the
 * job's status, a progress bar, its counts, any failure message, and control buttons chosen from
 * its status and whether it is active. Pause, resume, cancel and dismiss hand the job's id to the
 * view model, and the cards redraw as the observed jobs change.
 */
package eu.calrenex.kmp.vocabulary.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.atoms.ArtyProgressBar
import eu.calrenex.kmp.design.components.atoms.ArtyTextArea
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import eu.calrenex.kmp.design.components.settings.SettingsScaffold
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ImportJob
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ImportJobStatus
import eu.calrenex.kmp.vocabulary.ui.generated.resources.Res
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_action
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_cancel
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_dismiss
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_jobs
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_no_words
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_pause
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_placeholder
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_progress
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_resume
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_started
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_status_cancelled
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_status_completed
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_status_failed
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_status_paused
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_status_running
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_title
import eu.calrenex.kmp.vocabulary.ui.generated.resources.import_unreadable
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The view model defaults to the one Koin provides; the back callback goes to the scaffold's back
 * action.
 */
@Composable
fun WordImportScreen(
    onNavigateBack: () -> Unit,
    viewModel: WordImportViewModel = koinViewModel(),
) {
    // Collected with the lifecycle, like the vocabulary screen, so updates pause while the screen
    // is not started.
    val state by viewModel.state.collectAsStateWithLifecycle()
    SettingsScaffold(title = stringResource(Res.string.import_title), onNavigateBack = onNavigateBack) {
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12)) {
            // The text area is disabled while an import is being parsed and started, so the
            // submitted text cannot change under it; each edit also clears the notice.
            ArtyTextArea(
                value = state.text,
                onValueChange = viewModel::onTextChange,
                placeholder = stringResource(Res.string.import_placeholder),
                enabled = !state.isImporting,
                modifier = Modifier.fillMaxWidth(),
            )
            // The button is enabled only for non-blank text with no import under way; importPasted
            // checks both conditions again, so a second tap before recomposition does nothing.
            ArtyButton(
                text = stringResource(Res.string.import_action),
                onClick = viewModel::importPasted,
                enabled = state.text.isNotBlank() && !state.isImporting,
            )
            // A notice shows only after an attempt and is cleared by the next edit or import; each
            // of the three outcomes maps to its own string.
            state.notice?.let { notice ->
                val text = when (notice) {
                    WordImportNotice.STARTED -> Res.string.import_started
                    WordImportNotice.NO_WORDS -> Res.string.import_no_words
                    WordImportNotice.UNREADABLE -> Res.string.import_unreadable
                }
                Text(stringResource(text), style = ArtyTheme.typography.caption, color = ArtyColors.mutedText3)
            }
            // The jobs group is left out entirely while there are no jobs.
            if (state.jobs.isNotEmpty()) {
                SettingsGroup(title = stringResource(Res.string.import_jobs)) {
                    Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8)) {
                        // Cards receive the view model itself, so each button calls it directly
                        // with that job's id.
                        state.jobs.forEach { job -> ImportJobCard(job, viewModel) }
                    }
                }
            }
        }
    }
}

@Composable
private fun ImportJobCard(job: ImportJob, viewModel: WordImportViewModel) {
    ArtyCard(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8)) {
            // The title joins the job's source name and its localised status with a middle dot.
            Text("${job.sourceName} · ${job.status.text()}", style = ArtyTheme.typography.body, color = ArtyColors.inkText)
            ArtyProgressBar(progress = job.progress)
            // The progress string takes five arguments in this order: processed, total, imported,
            // skipped and failed.
            Text(
                stringResource(Res.string.import_progress, job.processed, job.total, job.imported, job.skipped, job.failed),
                style = ArtyTheme.typography.caption,
                color = ArtyColors.mutedText3,
            )
            // The failure line is drawn only for a non-blank message, in the wrong-answer colour.
            if (job.failureMessage.isNotBlank()) {
                Text(job.failureMessage, style = ArtyTheme.typography.caption, color = ArtyColors.wrongText)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8), modifier = Modifier.padding(top = ArtyTheme.spacing.space4)) {
                // Running jobs offer Pause and paused jobs offer Resume; any other status adds no
                // button here.
                when (job.status) {
                    ImportJobStatus.RUNNING ->
                        ArtyButton(text = stringResource(Res.string.import_pause), onClick = { viewModel.pause(job.id) }, primary = false)
                    ImportJobStatus.PAUSED ->
                        ArtyButton(text = stringResource(Res.string.import_resume), onClick = { viewModel.resume(job.id) }, primary = false)
                    else -> Unit
                }
                // Active jobs can be cancelled and all others dismissed, so each card shows
                // exactly one of these two buttons.
                if (job.isActive) {
                    ArtyButton(text = stringResource(Res.string.import_cancel), onClick = { viewModel.cancel(job.id) }, primary = false)
                } else {
                    ArtyButton(text = stringResource(Res.string.import_dismiss), onClick = { viewModel.dismiss(job.id) }, primary = false)
                }
            }
        }
    }
}

/**
 * The when has no else branch, so every status needs its own string here; a new status value would
 * stop this from compiling.
 */
@Composable
private fun ImportJobStatus.text(): String = stringResource(
    when (this) {
        ImportJobStatus.RUNNING -> Res.string.import_status_running
        ImportJobStatus.PAUSED -> Res.string.import_status_paused
        ImportJobStatus.COMPLETED -> Res.string.import_status_completed
        ImportJobStatus.CANCELLED -> Res.string.import_status_cancelled
        ImportJobStatus.FAILED -> Res.string.import_status_failed
    },
)
