/*
 * Builds the backup and restore settings page in Compose. BackupSettingsScreen collects the view
 * model's state with lifecycle awareness, sets up the platform JSON saver and picker, and gathers
 * the view model's callbacks into a BackupActions for BackupSettingsScreenContent. That content
 * composable lays out the schedule, the kept backups, the by-hand actions, a footnote and a
 * message. It also holds local pending-restore and pending-import values, so restore and import
 * calls go through RestoreConfirmations before reaching the actions. Two previews render it with
 * sample backups and no-op actions.
 */
package eu.calrenex.kmp.backup.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.compose.viewmodel.koinViewModel
import org.jetbrains.compose.resources.stringResource

import eu.calrenex.kmp.backup.domain.BackupFile
import eu.calrenex.kmp.backup.domain.BackupFrequency
import eu.calrenex.kmp.backup.domain.BackupSettings
import eu.calrenex.kmp.backup.ui.components.ActionsRow
import eu.calrenex.kmp.backup.ui.components.BackupMessage
import eu.calrenex.kmp.backup.ui.components.KeptBackupsGroup
import eu.calrenex.kmp.backup.ui.components.RestoreConfirmations
import eu.calrenex.kmp.backup.ui.components.ScheduleGroup
import eu.calrenex.kmp.backup.ui.generated.resources.Res
import eu.calrenex.kmp.backup.ui.generated.resources.backup_title
import eu.calrenex.kmp.backup.ui.generated.resources.backup_group_by_hand
import eu.calrenex.kmp.backup.ui.generated.resources.backup_footnote
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import eu.calrenex.kmp.design.components.settings.SettingsScaffold
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.files.FileKind
import eu.calrenex.kmp.files.rememberFilePicker
import eu.calrenex.kmp.files.rememberFileSaver
import kotlin.time.Instant

/** Wires the backup page to live state: the view model plus the platform saver/picker. */
@Composable
internal fun BackupSettingsScreen(
    onNavigateBack: () -> Unit,
    viewModel: BackupViewModel = koinViewModel<BackupViewModel>(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The saver is remembered across recompositions and reports back through
    // viewModel::onExported.
    val saveBackup = rememberFileSaver(FileKind.JSON, viewModel::onExported)
    // The picker accepts JSON files only and passes just the picked file's bytes to the view
    // model.
    val pickFile = rememberFilePicker(listOf(FileKind.JSON)) { file ->
        viewModel.onImport(file.bytes)
    }

    // Export is two steps: viewModel.onExport gets the backup name and a callback, and that
    // callback forwards the name and the value it receives to saveBackup. pickFile is passed as
    // onImport itself, so calling actions.onImport launches the picker.
    BackupSettingsScreenContent(
        state = state,
        onNavigateBack = onNavigateBack,
        actions = BackupActions(
            onAutomaticChanged = viewModel::onAutomaticChanged,
            onFrequencySelected = viewModel::onFrequencySelected,
            onBackUpNow = viewModel::onBackUpNow,
            onRestore = viewModel::onRestore,
            onDelete = viewModel::onDelete,
            onExport = { name -> viewModel.onExport(name) { saveBackup(name, it) } },
            onImport = pickFile,
            onMessageShown = viewModel::onMessageShown,
        ),
    )
}

/**
 * Backup & restore page.
 *
 * Stateless over the state handed in: the destructive restore/import
 * confirmations collect their pending choice here and report it through
 * [BackupActions].
 */
@Composable
internal fun BackupSettingsScreenContent(
    state: BackupUiState,
    onNavigateBack: () -> Unit,
    actions: BackupActions,
    modifier: Modifier = Modifier,
) {
    // Holds the name of the backup waiting for restore confirmation, with null meaning none is
    // pending. Because it uses remember and not rememberSaveable, it does not survive
    // configuration changes.
    var pendingRestore by remember { mutableStateOf<String?>(null) }
    // True while an import is waiting for confirmation.
    var pendingImport by remember { mutableStateOf(false) }

    SettingsScaffold(
        title = stringResource(Res.string.backup_title),
        onNavigateBack = onNavigateBack,
        modifier = modifier,
    ) {
        ScheduleGroup(state.settings, actions)
        Spacer(Modifier.height(ArtyTheme.spacing.space28))
        // A restore tap only records the name here, while export and delete call the actions
        // directly with no confirmation step.
        KeptBackupsGroup(
            state = state,
            onRestore = { name -> pendingRestore = name },
            onExport = actions.onExport,
            onDelete = actions.onDelete,
        )
        Spacer(Modifier.height(ArtyTheme.spacing.space28))
        SettingsGroup(title = stringResource(Res.string.backup_group_by_hand)) {
            // The import button sets the pending flag and does not open the picker. state.busy is
            // passed positionally as the first argument.
            ActionsRow(
                state.busy,
                onBackUpNow = actions.onBackUpNow,
                onImport = { pendingImport = true },
            )
        }
        Spacer(Modifier.height(ArtyTheme.spacing.space16))
        Text(
            text = stringResource(Res.string.backup_footnote, 10),
            modifier = Modifier.fillMaxWidth(),
            color = ArtyColors.mutedText2,
            style = ArtyTheme.typography.caption,
        )
        BackupMessage(state.message, actions.onMessageShown)
    }

    // This call comes after SettingsScaffold, outside its content lambda. Each confirm path clears
    // its own pending value before it calls the action, and dismiss clears both, so no pending
    // choice is left set afterwards.
    RestoreConfirmations(
        pendingRestore = pendingRestore,
        pendingImport = pendingImport,
        onConfirmRestore = { name ->
            pendingRestore = null
            actions.onRestore(name)
        },
        onConfirmImport = {
            pendingImport = false
            actions.onImport()
        },
        onDismiss = {
            pendingRestore = null
            pendingImport = false
        },
    )
}

/**
 * These are sample values for the previews only. The two timestamps are epoch milliseconds
 * 100,000,000 ms apart, about 27.8 hours, so the second backup is the earlier one.
 */
private const val PREVIEW_SIZE_BYTES = 412_000L
private const val PREVIEW_EARLIER_SIZE_BYTES = 408_100L
private const val PREVIEW_TAKEN_AT_MILLIS = 1_786_000_000_000L
private const val PREVIEW_EARLIER_TAKEN_AT_MILLIS = 1_785_900_000_000L

/**
 * The second entry sets takenBeforeRestore, so the preview shows both a plain backup and one
 * marked as taken before a restore.
 */
private val PREVIEW_BACKUPS = listOf(
    BackupFile(
        name = "arty-backup-2026-08-12-093000.json",
        createdAt = Instant.fromEpochMilliseconds(PREVIEW_TAKEN_AT_MILLIS),
        sizeBytes = PREVIEW_SIZE_BYTES,
    ),
    BackupFile(
        name = "arty-backup-2026-08-11-201500-before-restore.json",
        createdAt = Instant.fromEpochMilliseconds(PREVIEW_EARLIER_TAKEN_AT_MILLIS),
        sizeBytes = PREVIEW_EARLIER_SIZE_BYTES,
        takenBeforeRestore = true,
    ),
)

/**
 * These no-op actions are shared by both previews, so taps there change nothing.
 */
private val PREVIEW_ACTIONS = BackupActions(
    onAutomaticChanged = {},
    onFrequencySelected = {},
    onBackUpNow = {},
    onRestore = {},
    onDelete = {},
    onExport = {},
    onImport = {},
    onMessageShown = {},
)

@Preview
@Composable
private fun BackupSettingsScreenPreview() = ArtyTheme {
    BackupSettingsScreenContent(
        state = BackupUiState(
            settings = BackupSettings(automatic = true, frequency = BackupFrequency.DAILY),
            backups = PREVIEW_BACKUPS,
        ),
        onNavigateBack = {},
        actions = PREVIEW_ACTIONS,
    )
}

/**
 * Uses the default BackupUiState, so the page renders with whatever empty defaults that type
 * declares.
 */
@Preview
@Composable
private fun BackupSettingsScreenEmptyPreview() = ArtyTheme {
    BackupSettingsScreenContent(
        state = BackupUiState(),
        onNavigateBack = {},
        actions = PREVIEW_ACTIONS,
    )
}
