/*
 * Drives the start page by merging the reading history stream with a local import state into one
 * UI state, and by importing a picked file. An import parses the bytes, then either shows an error
 * message for unreadable, unsupported or text-less input, or saves the document and sends a
 * trigger to open it by its saved id. An error stays shown until it is dismissed or a new import
 * begins.
 */
package eu.calrenex.kmp.reading.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.design.components.triggers.ViewModelTriggers
import eu.calrenex.kmp.document.domain.documents.ForgetDocumentUseCase
import eu.calrenex.kmp.document.domain.documents.SaveDocumentUseCase
import eu.calrenex.kmp.document.domain.parsing.DocumentFormat
import eu.calrenex.kmp.document.domain.parsing.DocumentImportResult
import eu.calrenex.kmp.document.domain.parsing.ParseDocumentUseCase
import eu.calrenex.kmp.reading.domain.history.ObserveReadingHistoryUseCase
import eu.calrenex.kmp.reading.ui.ReadingTrigger
import eu.calrenex.kmp.reading.ui.generated.resources.Res
import eu.calrenex.kmp.reading.ui.generated.resources.reading_error_pdf_no_text
import eu.calrenex.kmp.reading.ui.generated.resources.reading_error_unreadable
import eu.calrenex.kmp.reading.ui.generated.resources.reading_error_unsupported
import eu.calrenex.kmp.reading.ui.generated.resources.reading_error_word_no_text
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

/**
 * Time the combined state keeps collecting after its last subscriber leaves, so gaps shorter than
 * five seconds don't restart the history stream.
 */
private const val STATE_STOP_TIMEOUT_MILLIS = 5_000L

@KoinViewModel
class StartPageViewModel(
    private val parseDocumentUseCase: ParseDocumentUseCase,
    private val saveDocument: SaveDocumentUseCase,
    private val forgetDocument: ForgetDocumentUseCase,
    observeReadingHistory: ObserveReadingHistoryUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    val triggers = ViewModelTriggers<ReadingTrigger>()

    /**
     * Holds progress and error for the current import; only this class writes it, and the UI reads
     * it through state.
     */
    private val documentImport = MutableStateFlow(ImportState())

    /**
     * combine emits only once both sources have produced a value, so readers see the empty initial
     * StartPageUiState until history arrives.
     */
    val state: StateFlow<StartPageUiState> = combine(
        observeReadingHistory(),
        documentImport,
    ) { history, importState ->
        StartPageUiState(
            history,
            importState.inProgress,
            importState.error,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(STATE_STOP_TIMEOUT_MILLIS),
        initialValue = StartPageUiState(),
    )

    /**
     * Parses the picked file's [bytes], saves the document, then asks the app to open it.
     * An unreadable or unsupported file, or a document with no text, surfaces as a message instead.
     */
    fun loadDocument(fileName: String, bytes: ByteArray) {
        viewModelScope.launch {
            // Replacing the whole ImportState also clears any earlier error.
            documentImport.value = ImportState(inProgress = true)
            // Each failure branch returns from the coroutine, so nothing is saved and no trigger
            // is sent.
            val document = when (val result = parseDocumentUseCase.file(fileName, bytes)) {
                DocumentImportResult.Unreadable -> {
                    documentImport.value = ImportState(error = Res.string.reading_error_unreadable)
                    return@launch
                }

                is DocumentImportResult.NoText -> {
                    documentImport.value =
                        ImportState(error = noTextMessageFor(result.format))
                    return@launch
                }

                DocumentImportResult.UnsupportedFormat -> {
                    documentImport.value = ImportState(error = Res.string.reading_error_unsupported)
                    return@launch
                }

                is DocumentImportResult.Success -> result.document
            }
            val recordedId = saveDocument(document)
            // Progress is cleared before the trigger goes out, so the page is idle when the open
            // request is sent.
            documentImport.value = ImportState()
            triggers.send(ReadingTrigger.OpenDocument(recordedId))
        }
    }

    /**
     * The when is an expression, so the compiler requires a branch for every DocumentFormat value.
     */
    private fun noTextMessageFor(format: DocumentFormat) = when (format) {
        DocumentFormat.PDF -> Res.string.reading_error_pdf_no_text
        DocumentFormat.WORD -> Res.string.reading_error_word_no_text
    }

    /** Forgets the document behind a history entry. */
    fun forgetHistoryEntry(id: String) {
        // Nothing is changed locally, so any update to the list must come through
        // observeReadingHistory.
        viewModelScope.launch { forgetDocument(id) }
    }

    /** Resets the import state, clearing any error. */
    fun dismissImportError() {
        documentImport.value = ImportState()
    }
}
