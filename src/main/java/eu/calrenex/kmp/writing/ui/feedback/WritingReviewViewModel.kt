package eu.calrenex.kmp.writing.ui.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.dictionary.domain.usecases.ResolveWordEntryUseCase
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.vocabulary.domain.words.SaveWordUseCase
import eu.calrenex.kmp.vocabulary.domain.words.SavedWord
import eu.calrenex.kmp.writing.WritingReview
import eu.calrenex.kmp.writing.WritingSubmission
import eu.calrenex.kmp.writing.ui.WritingReviewRoute
import eu.calrenex.kmp.writing.ui.components.WritingError
import eu.calrenex.kmp.writing.usecases.GetWritingSubmissionUseCase
import eu.calrenex.kmp.writing.usecases.ReviewWritingUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel
import kotlin.time.Clock

/**
 * The tutor's review of one writing submission.
 *
 * Loads the saved submission, runs the tutor review on demand, and saves a word the
 * tutor pointed out to the saved-word list.
 * [retry] re-runs the review on this same submission rather than creating a new one.
 */
@KoinViewModel
class WritingReviewViewModel(
  route: WritingReviewRoute,
  getSubmission: GetWritingSubmissionUseCase,
  private val reviewWriting: ReviewWritingUseCase,
  private val saveWord: SaveWordUseCase,
  private val resolveWordEntry: ResolveWordEntryUseCase,
  scope: CoroutineScope,
) : ViewModel(scope) {
  /**
   * Holds all screen state; each change goes through update, so the loading, review and save
   * coroutines each change only their own fields of the latest value.
   */
  private val _state = MutableStateFlow(WritingReviewUiState())
  val state: StateFlow<WritingReviewUiState> = _state

  init {
    viewModelScope.launch {
      // A null result means the route's id matches no stored submission; the state then carries
      // SubmissionMissing, and retry returns early because submission stays null.
      val submission = getSubmission(route.submissionId)
      _state.update {
        it.copy(
          submission = submission,
          error = if (submission == null) WritingError.SubmissionMissing else null,
        )
      }
    }
  }

  /**
   * Reviews the currently held submission and shows either the reviewed result or a tutor error.
   */
  fun retry() {
    val submission = _state.value.submission ?: return
    // A second call while a review is running does nothing, because isReviewing is set before the
    // coroutine starts.
    if (_state.value.isReviewing) return
    // Clearing the error removes the previous failure from the screen while the new attempt runs.
    _state.update { it.copy(isReviewing = true, error = null) }
    viewModelScope.launch {
      when (val result = reviewWriting(submission)) {
        is LlmResult.Answered -> {
          // The returned submission replaces the stored one, so the screen and any later retry use
          // the reviewed version.
          _state.update { it.copy(submission = result.value, isReviewing = false, error = null) }
        }
        is LlmResult.Failed -> {
          // The previous submission is kept, so retry can send it again; the failure is wrapped as
          // a Tutor error.
          _state.update { it.copy(isReviewing = false, error = WritingError.Tutor(result.failure)) }
        }
      }
    }
  }

  fun saveSuggestedWord(word: WritingReview.SuggestedWord) {
    viewModelScope.launch {
      // A failed dictionary lookup still saves the word, just without article/preposition.
      val resolved = runCatching { resolveWordEntry(word.word) }.getOrNull()
      // Missing dictionary data is saved as empty strings, not null.
      saveWord(
        SavedWord(
          word = word.word,
          lemma = word.lemma,
          translation = word.translation,
          partOfSpeech = word.partOfSpeech,
          Clock.System.now(),
          article = resolved?.article ?: "",
          preposition = resolved?.preposition ?: "",
        ),
      )
      // The lemma is added only after saveWord returns, so a save that throws leaves the saved
      // lemmas unchanged.
      _state.update { it.copy(savedWordLemmas = it.savedWordLemmas + word.lemma) }
    }
  }
}
