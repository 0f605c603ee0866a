/*
 * Turns pasted text into a background import job and tracks all import jobs in one state flow.
 * importPasted parses the text as a file, starts an import on success and records one of three
 * outcomes as a notice. A collector launched at construction copies every emission of the observed
 * jobs into that same state. Pause, resume and cancel call the control use case directly, while
 * dismiss runs it in a coroutine.
 */
package eu.calrenex.kmp.vocabulary.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ControlImportJobUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ImportJob
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.ObserveImportJobsUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.jobs.StartWordImportUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist.ParseWordListUseCase
import eu.calrenex.kmp.vocabulary.domain.wordimport.wordlist.WordListImportResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

/** The name a pasted list is parsed under; the list is shown as "Pasted word list". */
private const val PASTED_LIST_FILE_NAME = "Pasted word list.txt"

/** What became of the last list handed in. */
enum class WordImportNotice { STARTED, NO_WORDS, UNREADABLE }

/**
 * isImporting stays true from the tap until parsing and starting finish; notice holds the last
 * outcome and is cleared by an edit.
 */
data class WordImportUiState(
    val text: String = "",
    val isImporting: Boolean = false,
    val notice: WordImportNotice? = null,
    val jobs: List<ImportJob> = emptyList(),
)

/** Word-list import: a pasted list becomes a background import job, whose progress is followed here. */
@KoinViewModel
class WordImportViewModel(
    private val parseWordList: ParseWordListUseCase,
    private val startWordImport: StartWordImportUseCase,
    observeImportJobs: ObserveImportJobsUseCase,
    private val controlImportJob: ControlImportJobUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    /**
     * All changes go through update, so job emissions and text edits made at the same time do not
     * overwrite each other.
     */
    private val _state = MutableStateFlow(WordImportUiState())
    val state: StateFlow<WordImportUiState> = _state.asStateFlow()

    init {
        // Only the jobs field is replaced, so text, flag and notice survive each job update.
        viewModelScope.launch { observeImportJobs().collect { jobs -> _state.update { it.copy(jobs = jobs) } } }
    }

    fun onTextChange(text: String) {
        _state.update { it.copy(text = text, notice = null) }
    }

    /** Parses the pasted list and starts importing its words in the background. */
    fun importPasted() {
        // The text is read before the flag is set, so the list parsed is the one on view at the
        // tap.
        val text = _state.value.text
        if (text.isBlank() || _state.value.isImporting) return
        _state.update { it.copy(isImporting = true, notice = null) }
        viewModelScope.launch {
            // The text is handed over as UTF-8 bytes under a fixed file name, as if it had been
            // read from a file.
            val notice = when (val parsed = parseWordList(PASTED_LIST_FILE_NAME, text.encodeToByteArray())) {
                is WordListImportResult.Success -> {
                    startWordImport(parsed.wordList.sourceName, parsed.wordList.words)
                    WordImportNotice.STARTED
                }
                WordListImportResult.NoWords -> WordImportNotice.NO_WORDS
                WordListImportResult.Unreadable -> WordImportNotice.UNREADABLE
            }
            // Text is cleared only when an import started; a list with no words or one that could
            // not be read stays for editing.
            _state.update {
                it.copy(text = if (notice == WordImportNotice.STARTED) "" else it.text, isImporting = false, notice = notice)
            }
        }
    }

    /**
     * Pause, resume and cancel run without a coroutine and return whatever the use case returns.
     */
    fun pause(jobId: String) = controlImportJob.pause(jobId)

    fun resume(jobId: String) = controlImportJob.resume(jobId)

    fun cancel(jobId: String) = controlImportJob.cancel(jobId)

    /**
     * Dismiss is launched in the view-model scope, unlike the other three controls.
     */
    fun dismiss(jobId: String) {
        viewModelScope.launch { controlImportJob.dismiss(jobId) }
    }
}
