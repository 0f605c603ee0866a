package eu.calrenex.kmp.reading.ui.library

import androidx.compose.runtime.Stable

/**
 * The actions the start page dispatches to the host: opening documents, forgetting a history
 * entry, and dismissing an import error.
 */
@Stable
interface StartPageActions {
    fun openFile()
    fun openPaste()
    fun openHistoryEntry(id: String)
    fun forgetHistoryEntry(id: String)
    fun dismissImportError()
}

/** Builds the live [StartPageActions] from the [StartPageViewModel] and callbacks. */
fun startPageActions(
    viewModel: StartPageViewModel,
    onOpenFile: () -> Unit,
    onOpenFreeText: () -> Unit,
    onOpenDocument: (String) -> Unit,
): StartPageActions = object : StartPageActions {
    // File and paste opening go to host callbacks, since navigation belongs to the host.
    override fun openFile() = onOpenFile()
    override fun openPaste() = onOpenFreeText()
    override fun openHistoryEntry(id: String) = onOpenDocument(id)
    // Forgetting an entry and dismissing an error change state owned by the view model, so they
    // route there instead of to the host.
    override fun forgetHistoryEntry(id: String) = viewModel.forgetHistoryEntry(id)
    override fun dismissImportError() = viewModel.dismissImportError()
}
