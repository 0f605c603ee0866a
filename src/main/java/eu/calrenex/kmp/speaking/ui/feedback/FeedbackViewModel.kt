/*
 * Drives the feedback screen for one speaking session identified by the route. On creation it
 * loads the session transcript. It then shows stored feedback if there is any; otherwise it either
 * generates feedback at once or waits for the user to ask, depending on the route's requestNow
 * flag. Generation ends the conversation through the LLM use case and records either the report or
 * the failure in the shared state flow. Suggested words can be saved to the vocabulary, and their
 * lemmas are tracked so the screen can mark them as saved.
 */
package eu.calrenex.kmp.speaking.ui.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.dictionary.domain.usecases.ResolveWordEntryUseCase
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.speaking.models.FeedbackReport
import eu.calrenex.kmp.speaking.ui.FeedbackRoute
import eu.calrenex.kmp.speaking.usecases.EndConversationUseCase
import eu.calrenex.kmp.speaking.usecases.GetDialogFeedbackUseCase
import eu.calrenex.kmp.speaking.usecases.GetDialogTranscriptUseCase
import eu.calrenex.kmp.speaking.usecases.GetTopicUseCase
import eu.calrenex.kmp.vocabulary.domain.words.SaveWordUseCase
import eu.calrenex.kmp.vocabulary.domain.words.SavedWord
import eu.calrenex.kmp.voiceaudio.settings.AudioPreferences
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

@KoinViewModel
public class FeedbackViewModel(
    private val route: FeedbackRoute,
    private val getTopic: GetTopicUseCase,
    private val endConversation: EndConversationUseCase,
    private val getDialogFeedback: GetDialogFeedbackUseCase,
    private val getDialogTranscript: GetDialogTranscriptUseCase,
    private val saveWord: SaveWordUseCase,
    private val resolveWordEntry: ResolveWordEntryUseCase,
    audio: AudioPreferences,
    scope: CoroutineScope,
) : ViewModel(scope) {

    /**
     * isGenerating starts equal to requestNow, so a screen opened with requestNow shows progress
     * before the init coroutine decides. The tutor name is read once from the current audio
     * settings.
     */
    private val _state: MutableStateFlow<FeedbackUiState> = MutableStateFlow(
        FeedbackUiState(tutorName = audio.settings.value.voice.tutorName, isGenerating = route.requestNow),
    )
    public val state: StateFlow<FeedbackUiState> = _state

    init {
        viewModelScope.launch {
            // A failing transcript load falls back to an empty list, so the feedback lookup still
            // runs.
            val transcript = runCatching { getDialogTranscript(route.sessionId) }.getOrDefault(emptyList())
            _state.update {
                it.copy(conversationTurns = transcript)
            }
            // Show stored feedback if present; otherwise generate now or wait for the user's request.
            val existing = runCatching { getDialogFeedback(route.sessionId) }.getOrNull()
            // A stored report disables requesting, so the user cannot generate feedback again for
            // the same session.
            if (existing != null) {
                _state.update {
                    it.copy(report = existing, isGenerating = false, canRequest = false, error = null)
                }
            } else if (route.requestNow) {
                generate()
            } else {
                _state.update { it.copy(isGenerating = false, canRequest = true) }
            }
        }
    }

    public fun requestFeedback() {
        // Ignores taps while a generation is running, including the one started from init when
        // requestNow is set.
        if (!_state.value.isGenerating) generate()
    }

    private fun generate() {
        // Updated synchronously before launching, so a second requestFeedback call made right away
        // already sees isGenerating as true.
        _state.update { it.copy(isGenerating = true, canRequest = false, error = null) }
        viewModelScope.launch {
            val topic = getTopic(route.topicId)
                ?: throw IllegalArgumentException("Unknown topic id: ${route.topicId}")
            when (val result = endConversation(route.sessionId, topic)) {
                is LlmResult.Answered -> _state.update {
                    it.copy(report = result.value, isGenerating = false, error = null)
                }
                is LlmResult.Failed -> _state.update {
                    // On failure any previous report is kept and only the error is set.
                    it.copy(isGenerating = false, error = result.failure)
                }
            }
        }
    }

    public fun saveSuggestedWord(word: FeedbackReport.SuggestedWord) {
        viewModelScope.launch {
            // A failed dictionary lookup is tolerated, and article and preposition are then saved
            // as empty strings.
            val entry = runCatching { resolveWordEntry(word.word) }.getOrNull()
            saveWord(
                SavedWord(
                    word = word.word,
                    lemma = word.lemma,
                    translation = word.translation,
                    partOfSpeech = word.partOfSpeech,
                    addedAt = Clock.System.now(),
                    article = entry?.article.orEmpty(),
                    preposition = entry?.preposition.orEmpty(),
                ),
            )
            // The lemma is marked only after saveWord returns, so a save that throws leaves the
            // word unmarked.
            _state.update { it.copy(savedWordLemmas = it.savedWordLemmas + word.lemma) }
        }
    }
}
