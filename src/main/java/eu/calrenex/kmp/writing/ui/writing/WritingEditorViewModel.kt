package eu.calrenex.kmp.writing.ui.writing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.design.components.triggers.ViewModelTriggers
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.writing.WritingSubmission
import eu.calrenex.kmp.writing.WritingTopic
import eu.calrenex.kmp.writing.ui.WritingEditorRoute
import eu.calrenex.kmp.writing.ui.components.WritingError
import eu.calrenex.kmp.writing.usecases.DeleteWritingSubmissionUseCase
import eu.calrenex.kmp.writing.usecases.GetWritingSubmissionUseCase
import eu.calrenex.kmp.writing.usecases.GetWritingTopicUseCase
import eu.calrenex.kmp.writing.usecases.ReviewWritingUseCase
import eu.calrenex.kmp.writing.usecases.SaveWritingDraftUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

/**
 * State holder for the blank-page editor.
 *
 * Typing autosaves a draft after a quiet pause rather than on every keystroke;
 * [flushDraft] saves immediately.
 */
@KoinViewModel
internal class WritingEditorViewModel(
    route: WritingEditorRoute,
    getTopic: GetWritingTopicUseCase,
    getSubmission: GetWritingSubmissionUseCase,
    private val saveDraft: SaveWritingDraftUseCase,
    private val deleteSubmission: DeleteWritingSubmissionUseCase,
    private val reviewWriting: ReviewWritingUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {
    private val mutableState = MutableStateFlow(WritingEditorUiState())
    val state: StateFlow<WritingEditorUiState> = mutableState

    /**
     * One-off events; the `OpenReview` hand-off.
     */
    val triggers = ViewModelTriggers<WritingEditorTrigger>()

    /**
     * The stored draft once one exists. Absent until the first save lands or a
     * stored draft is resumed.
     */
    private var draft: WritingSubmission? = null

    /**
     * Keystroke signals, keeping only the newest.
     */
    private val edits =
        MutableSharedFlow<Unit>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )

    init {
        // The route's topic shows at once. A resumed submission may replace it once it loads.
        mutableState.update { it.copy(topic = getTopic(route.topicId)) }
        route.submissionId?.let { resume(it, getSubmission, getTopic) }
        viewModelScope.launch {
            edits
                .debounce(AUTO_SAVE_PAUSE)
                .collect { persistDraft() }
        }
    }

    private fun resume(
        submissionId: String,
        getSubmission: GetWritingSubmissionUseCase,
        getTopic: GetWritingTopicUseCase,
    ) {
        viewModelScope.launch {
            when (val loaded = Loaded.of { getSubmission(submissionId) }) {
                // A missing or unreadable submission leaves the editor as it is.
                is Loaded.Found -> {
                    draft = loaded.value
                    // The resumed text and topic replace whatever the editor showed, including the
                    // topic taken from the route.
                    mutableState.update { it.copy(topic = getTopic(loaded.value.topicId), text = loaded.value.text) }
                }
                Loaded.Missing -> Unit
                is Loaded.Error -> Unit
            }
        }
    }

    fun onTextChange(text: String) {
        mutableState.update { it.copy(text = text, error = null) }
        // With one replay slot and DROP_OLDEST, tryEmit never fails or suspends; each keystroke
        // replaces the pending signal and restarts the debounce.
        edits.tryEmit(Unit)
    }

    /**
     * Saves immediately. Runs on [NonCancellable] so the save is not cut short
     * when the scope is cancelled.
     */
    fun flushDraft() {
        viewModelScope.launch(NonCancellable) { persistDraft() }
    }

    /**
     * Reviews the writing. Persists first, so there is a stored submission to
     * review and to revisit by id — and a review that fails to land loses
     * nothing, the words already being stored as a draft.
     */
    fun submit() {
        val snapshot = mutableState.value
        // With no topic there is nothing to save the text against, so submit does nothing.
        val topic = snapshot.topic ?: return
        if (!snapshot.canSubmit) return
        // isSubmitting is set before the launch, so it is already visible when submit returns.
        mutableState.update { it.copy(isReviewing = true, error = null) }
        viewModelScope.launch {
            // This saves the snapshot taken at submit time. Text typed after that is not part of
            // this save or the review.
            val stored = saveDraft(draft, topic, snapshot.text)
            draft = stored
            mutableState.update { it.copy(isDraftSaved = true) }
            when (val review = reviewWriting(stored)) {
                is LlmResult.Answered -> openReview(review.value.id)
                is LlmResult.Failed -> keepDraftAndSay(WritingError.Tutor(review.failure))
            }
        }
    }

    /**
     * Hands off to review and clears the editor.
     */
    private fun openReview(submissionId: String) {
        // Dropping the draft makes the next save start a new submission instead of writing into
        // the one under review.
        draft = null
        mutableState.update { it.copy(text = "", isReviewing = false, isDraftSaved = false) }
        // Last, after the state change: a consumer launched by the hand-off reads
        // a state that already says the editor is spent.
        triggers.send(WritingEditorTrigger.OpenReview(submissionId))
    }

    private fun keepDraftAndSay(failure: WritingError) {
        mutableState.update { it.copy(isReviewing = false, error = failure) }
    }

    /**
     * Saves the current text as the draft, or forgets it when the page is blank.
     *
     * A blank page is deleted rather than saved. Without an existing draft,
     * nothing is saved until the text reaches [MIN_WORDS_TO_SAVE] words.
     */
    private suspend fun persistDraft() {
        val snapshot = mutableState.value
        val topic = snapshot.topic ?: return
        // An existing draft is saved whatever its length, so shrinking text still overwrites it.
        // Only a first save waits for the threshold.
        if (draft == null && snapshot.wordCount < MIN_WORDS_TO_SAVE) {
            return
        }
        // A blank page has zero words, so this is reached only when a draft already exists.
        if (snapshot.text.isBlank()) {
            forgetDraft()
        } else {
            store(topic, snapshot.text)
        }
    }

    private suspend fun forgetDraft() {
        // With no draft there is nothing stored, so only the local state is reset.
        draft?.let { deleteSubmission(it.id) }
        draft = null
        mutableState.update { it.copy(isDraftSaved = false) }
    }

    private suspend fun store(
        topic: WritingTopic,
        text: String,
    ) {
        // The previous draft is passed in so this save can target the stored submission instead of
        // starting another.
        draft = saveDraft(draft, topic, text)
        mutableState.update { it.copy(isDraftSaved = true) }
    }
}

/** Fewer words than this are not saved as a new draft. */
private const val MIN_WORDS_TO_SAVE = 5
