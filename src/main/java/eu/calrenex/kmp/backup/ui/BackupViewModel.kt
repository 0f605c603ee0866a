/*
 * Drives the backup and restore screen by keeping one BackupUiState flow that the UI reads and use
 * cases update. Schedule settings are copied in from an observed flow for the life of the scope,
 * while the list of kept snapshots is read at start and again after each busy operation. Backing
 * up, deleting, restoring and importing all pass through one busy gate: it sets a progress label,
 * runs the work, clears the label and reloads the list. Results reach the UI as a single
 * BackupNotice, which the screen clears with onMessageShown once it has shown it. Export takes two
 * steps: the bytes go to a platform callback, and the platform then reports the saved file name
 * back.
 */
package eu.calrenex.kmp.backup.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.backup.domain.BackupFrequency
import eu.calrenex.kmp.backup.domain.RestoreOutcome
import eu.calrenex.kmp.backup.domain.usecases.CreateBackupUseCase
import eu.calrenex.kmp.backup.domain.usecases.DeleteBackupUseCase
import eu.calrenex.kmp.backup.domain.usecases.ExportBackupUseCase
import eu.calrenex.kmp.backup.domain.usecases.ListBackupsUseCase
import eu.calrenex.kmp.backup.domain.usecases.ObserveBackupSettingsUseCase
import eu.calrenex.kmp.backup.domain.usecases.RestoreBackupUseCase
import eu.calrenex.kmp.backup.domain.usecases.SetBackupScheduleUseCase
import eu.calrenex.kmp.backup.ui.generated.resources.Res
import eu.calrenex.kmp.backup.ui.generated.resources.backup_busy_backing_up
import eu.calrenex.kmp.backup.ui.generated.resources.backup_busy_deleting
import eu.calrenex.kmp.backup.ui.generated.resources.backup_busy_restoring
import eu.calrenex.kmp.backup.ui.generated.resources.backup_notice_backed_up
import eu.calrenex.kmp.backup.ui.generated.resources.backup_notice_deleted
import eu.calrenex.kmp.backup.ui.generated.resources.backup_notice_exported
import eu.calrenex.kmp.backup.ui.generated.resources.backup_notice_missing
import eu.calrenex.kmp.backup.ui.generated.resources.backup_notice_restored
import eu.calrenex.kmp.backup.ui.generated.resources.backup_notice_too_new
import eu.calrenex.kmp.backup.ui.generated.resources.backup_notice_unreadable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import org.koin.core.annotation.KoinViewModel

/** View model for the backup & restore screen. */
@KoinViewModel
internal class BackupViewModel(
    observeBackupSettings: ObserveBackupSettingsUseCase,
    private val setSchedule: SetBackupScheduleUseCase,
    private val listBackups: ListBackupsUseCase,
    private val createBackup: CreateBackupUseCase,
    private val deleteBackup: DeleteBackupUseCase,
    private val restoreBackup: RestoreBackupUseCase,
    private val exportBackup: ExportBackupUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    /**
     * Only this class writes the state; the UI sees the read-only view below.
     */
    private val _state = MutableStateFlow(BackupUiState())
    val state: StateFlow<BackupUiState> get() = _state

    init {
        // Mirrors the stored schedule settings into the screen state.
        viewModelScope.launch {
            // Each emission replaces only the settings field, so busy, message and backups are
            // left as they are.
            observeBackupSettings().collect { settings -> _state.update { it.copy(settings = settings) } }
        }
        // Runs alongside the collector, so settings and the snapshot list can arrive in either
        // order.
        reload()
    }

    fun onAutomaticChanged(enabled: Boolean) {
        // The state is not changed here; the toggle shows its new value only once the observed
        // settings flow emits it to the collector in init.
        viewModelScope.launch { setSchedule.setAutomatic(enabled) }
    }

    fun onFrequencySelected(frequency: BackupFrequency) {
        viewModelScope.launch { setSchedule.setFrequency(frequency) }
    }

    fun onBackUpNow() = working(Res.string.backup_busy_backing_up) {
        createBackup()
        message(Res.string.backup_notice_backed_up)
    }

    fun onDelete(name: String) = working(Res.string.backup_busy_deleting) {
        deleteBackup(name)
        message(Res.string.backup_notice_deleted)
    }

    fun onRestore(name: String) = working(Res.string.backup_busy_restoring) {
        report(restoreBackup.fromKept(name))
    }

    fun onImport(bytes: ByteArray) = working(Res.string.backup_busy_restoring) {
        report(restoreBackup.fromFile(bytes))
    }

    /** Hands the named snapshot's bytes to [onReady] so the platform can save them. */
    fun onExport(name: String, onReady: (ByteArray) -> Unit) {
        viewModelScope.launch {
            val bytes = exportBackup(name)
            // A null result means no snapshot of that name could be read, so the callback is
            // skipped and a missing notice is shown instead.
            if (bytes == null) message(Res.string.backup_notice_missing) else onReady(bytes)
        }
    }

    /** The platform confirmed the save; [fileName] is what the backup was saved as. */
    fun onExported(fileName: String) = message(Res.string.backup_notice_exported, fileName)

    /** Clears the last message after it has been shown. */
    fun onMessageShown() = _state.update { it.copy(message = null) }

    private fun reload() {
        viewModelScope.launch {
            // loaded becomes true only after the first list has been read, which lets the screen
            // tell an empty list apart from one that has not been read yet.
            _state.update { it.copy(backups = listBackups(), loaded = true) }
        }
    }

    /** Runs a one-off [block] behind the busy flag, then reloads the kept snapshots. */
    private fun working(busy: StringResource, block: suspend () -> Unit) {
        // A second request made while one is running is dropped, not queued; the earlier busy
        // label stays in place.
        if (_state.value.busy != null) return // one operation at a time
        _state.update { it.copy(busy = busy) }
        viewModelScope.launch {
            block()
            _state.update { it.copy(busy = null) }
            // The list is read again even after a restore or import, once busy has already been
            // cleared.
            reload() // re-reads the snapshots
        }
    }

    private fun message(text: StringResource, argument: String? = null) {
        // A new notice replaces any earlier one that was not yet shown.
        _state.update { it.copy(message = BackupNotice(text, argument)) }
    }

    /**
     * Maps each restore result to a notice; for TooNew, madeWith is passed as the notice argument
     * so the message can show it.
     */
    private fun report(outcome: RestoreOutcome) = when (outcome) {
        RestoreOutcome.Restored -> message(Res.string.backup_notice_restored)
        RestoreOutcome.NotFound -> message(Res.string.backup_notice_missing)
        RestoreOutcome.Unreadable -> message(Res.string.backup_notice_unreadable)
        is RestoreOutcome.TooNew -> message(Res.string.backup_notice_too_new, outcome.madeWith)
    }
}
