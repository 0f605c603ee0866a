/*
 * Keeps the docked dictionary panel's selection, passage, saving, speech-target and visibility
 * state in separate flows and merges them, together with the saved-vocabulary flow and the speech
 * engine state, into one LookupPanelUiState through four nested combine steps. Word lookups,
 * passage translations, saves and speech each run as coroutines in viewModelScope. lookupJob and
 * passageJob let a new lookup or translation cancel the earlier one. A lookup first publishes a
 * loading selection that carries the Back history, then publishes the result. The Back history
 * holds up to 20 earlier lookups, each stored with its context sentence.
 */
package eu.calrenex.kmp.dictionary.ui.panel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.dictionary.domain.models.WordInContext
import eu.calrenex.kmp.dictionary.domain.usecases.lemmaOf
import eu.calrenex.kmp.dictionary.domain.usecases.LookupWordInContextUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.ResolveWordEntryUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.TranslatePhraseUseCase
import eu.calrenex.kmp.dictionary.ui.common.DictionaryError
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.vocabulary.domain.words.ObserveVocabularyUseCase
import eu.calrenex.kmp.vocabulary.domain.words.RemoveWordUseCase
import eu.calrenex.kmp.vocabulary.domain.words.SaveWordUseCase
import eu.calrenex.kmp.vocabulary.domain.words.SavedWord
import eu.calrenex.kmp.voiceaudio.tts.TextToSpeechService
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

private const val STATE_STOP_TIMEOUT_MILLIS = 5000L
private const val LOOKUP_HISTORY_LIMIT = 20

/**
 * Cap on Back entries: previousAfterLeaving keeps only the newest 20, so pushing a 21st entry
 * drops the oldest.
 */
private const val HISTORY_LIMIT = 20

/**
 * State and actions for the docked dictionary panel.
 *
 * Click and hover lookups share [lookUp]; a hover does not push the current
 * word onto the Back history, only a click does.
 */
@KoinViewModel
class LookupPanelViewModel(
    private val lookupWordInContext: LookupWordInContextUseCase,
    private val resolveWordEntry: ResolveWordEntryUseCase,
    private val translatePhrase: TranslatePhraseUseCase,
    observeVocabulary: ObserveVocabularyUseCase,
    private val saveWordUseCase: SaveWordUseCase,
    private val removeWordUseCase: RemoveWordUseCase,
    private val textToSpeech: TextToSpeechService,
    scope: CoroutineScope,
) : ViewModel(scope), LookupPanelActions {

    /**
     * Holds the current word, its context sentence, the loading flag and the Back history; each
     * change replaces the whole SelectionState.
     */
    private val selection = MutableStateFlow(SelectionState())
    private val passage = MutableStateFlow<PassageState?>(null)
    private val speakingTarget = MutableStateFlow<SpeechTarget?>(null)
    private val visible = MutableStateFlow(true)
    private val saving = MutableStateFlow(false)
    /**
     * Started eagerly, so savedWords.value is filled for toggleSave even when nothing collects
     * state; until the first emission it is empty and every word reads as unsaved.
     */
    private val savedWords = observeVocabulary().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        initialValue = emptyList(),
    )
    /**
     * Handles of the latest lookup and translation coroutines; a new request cancels the stored
     * one so an older, slower result cannot overwrite a newer one.
     */
    private var lookupJob: Job? = null
    private var passageJob: Job? = null

    /**
     * The innermost step builds the base state from selection, passage, saved words and the saving
     * flag; each outer step copies in one more field: speaking target, engine speech state, then
     * visibility. Upstream collection stops 5 s after the last subscriber leaves, and the default
     * LookupPanelUiState is shown until the first combined value arrives.
     */
    val state: StateFlow<LookupPanelUiState> =
        combine(
            combine(
                combine(
                    combine(selection, passage, savedWords, saving, ::lookupPanelViewModelState1),
                    speakingTarget,
                    ::lookupPanelViewModelState2,
                ),
                textToSpeech.state,
                ::lookupPanelViewModelState3,
            ),
            visible,
            ::lookupPanelViewModelState4,
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), LookupPanelUiState())

    /**
     * A click reopens the panel, closes any passage and pushes the shown word onto the Back
     * history.
     */
    fun selectWord(word: String, context: String) {
        visible.value = true
        dismissPassage()
        lookUp(word, context, rememberCurrent = true)
    }

    fun hoverWord(word: String, context: String) {
        val current = selection.value
        // The checks below compare lemmaOf(word), so a hover on any form whose lemma equals the
        // shown or a remembered lemma is ignored.
        val hovered = lemmaOf(word)
        // Ignore while loading, on the shown word, and on words already in the Back history.
        if (current.isLoading || current.info?.lemma == hovered ||
            current.previous.any { it.info.lemma == hovered }
        ) {
            return
        }
        lookUp(word, context, rememberCurrent = false)
    }

    /**
     * Reuses the current context sentence and pushes the shown word onto the Back history, like a
     * click.
     */
    override fun selectRelatedForm(word: String) {
        lookUp(
            word = word,
            context = selection.value.context,
            rememberCurrent = true,
        )
    }

    /**
     * Only stores the trimmed text; translation waits for translateSelectedPassage. Blank input is
     * ignored, and a running translation is cancelled so it cannot overwrite the new passage.
     */
    fun selectPassage(text: String) {
        val german = text.trim()
        if (german.isEmpty()) return
        visible.value = true
        passageJob?.cancel()
        passage.value = PassageState(german = german)
    }

    override fun translateSelectedPassage() {
        val german = passage.value ?: return
        val text = german.german ?: return
        // Cancelling first keeps an earlier translation from writing its result over this one.
        passageJob?.cancel()
        passageJob = viewModelScope.launch {
            // Clears any earlier english or error while the request runs.
            passage.value = PassageState(text, isTranslating = true)
            passage.value = when (val result = translatePhrase(text)) {
                is LlmResult.Answered -> PassageState(text, english = result.value)
                is LlmResult.Failed -> PassageState(
                    text,
                    error = DictionaryError.Tutor(result.failure),
                )
            }
        }
    }

    override fun dismissPassage() {
        passageJob?.cancel()
        passage.value = null
    }

    /**
     * Restores the last Back entry without a new lookup and pops it; cancelling lookupJob first
     * keeps an in-flight lookup from replacing the restored word. With an empty history nothing
     * happens.
     */
    override fun goToPreviousWord() {
        val previous = selection.value.previous.lastOrNull() ?: return
        lookupJob?.cancel()
        selection.update { current ->
            SelectionState(
                info = previous.info,
                context = previous.context,
                previous = current.previous.dropLast(1),
            )
        }
    }

    fun setVisible(isVisible: Boolean) {
        visible.value = isVisible
    }

    override fun hideDictionary() {
        visible.value = false
    }

    /**
     * An empty SelectionState also empties the Back history, so Back becomes unavailable.
     */
    fun clearSelection() {
        lookupJob?.cancel()
        selection.value = SelectionState()
        dismissPassage()
    }

    /**
     * Stops pending lookup and translation work without resetting any state flow.
     */
    fun onLeaving() {
        lookupJob?.cancel()
        passageJob?.cancel()
    }

    /**
     * The current selection is read inside the new coroutine, after the old job is cancelled, so
     * the history is built from whatever the cancelled job last published.
     */
    private fun lookUp(word: String, context: String, rememberCurrent: Boolean) {
        lookupJob?.cancel()
        lookupJob = viewModelScope.launch {
            // If an earlier lookup was still loading, info is null, so its history carries over
            // unchanged and is not lost.
            val previous = previousAfterLeaving(selection.value, rememberCurrent)
            selection.value = SelectionState(
                context = context,
                isLoading = true,
                previous = previous,
            )
            val info = lookupWordInContext(word, context)
            selection.value = SelectionState(
                info = info,
                context = context,
                previous = previous,
            )
        }
    }

    /**
     * Example: with 20 entries and a clicked word shown, appending gives 21 and takeLast keeps the
     * newest 20. A hover (rememberCurrent false) or a selection without info returns the history
     * unchanged.
     */
    private fun previousAfterLeaving(
        current: SelectionState,
        rememberCurrent: Boolean,
    ): List<LookupEntry> {
        val leaving = current.info ?: return current.previous
        if (!rememberCurrent) return current.previous
        return (current.previous + LookupEntry(leaving, current.context))
            .takeLast(HISTORY_LIMIT)
    }

    override fun speakWord() {
        val word = selection.value.info?.word ?: return
        speak(SpeechTarget.WORD, word)
    }

    override fun speakSentence() {
        val sentence = selection.value.info?.sourceSentence ?: return
        // Nothing to read aloud when the sentence has no letters.
        if (!sentence.any { it.isLetter() }) return
        speak(SpeechTarget.SENTENCE, sentence)
    }

    /**
     * Works as a toggle: a second call for the target being spoken asks the engine to stop, and
     * speakingTarget is cleared only when that speak call returns or throws. Any other request
     * made while a target is set or the engine is preparing or speaking is dropped, not queued.
     */
    private fun speak(target: SpeechTarget, text: String) {
        if (speakingTarget.value == target) {
            textToSpeech.stop()
            return
        }
        if (speakingTarget.value != null || textToSpeech.state.value.isPreparingVoice ||
            textToSpeech.state.value.isSpeaking
        ) {
            return
        }
        // Set before launching, so a second tap that arrives before the coroutine starts hits the
        // guard above.
        speakingTarget.value = target
        viewModelScope.launch {
            try {
                textToSpeech.speak(text)
            } finally {
                speakingTarget.value = null
            }
        }
    }

    /**
     * Whether to save or remove is decided from savedWords at tap time. While saving is true,
     * further calls return early, and finally resets the flag even if a use case throws.
     */
    override fun toggleSave() {
        if (saving.value) return
        val selected = selection.value.info ?: return
        val existing = savedWords.value.entryFor(selected)
        viewModelScope.launch {
            saving.value = true
            try {
                if (existing == null) {
                    saveWordUseCase(resolveSavedWord(selected))
                } else {
                    removeWordUseCase(existing.lemma)
                }
            } finally {
                saving.value = false
            }
        }
    }

    /**
     * Resolves the full entry for the surface word to fill the saved record; the context is the
     * selection's source sentence and addedAt is the current system time.
     */
    private suspend fun resolveSavedWord(selected: WordInContext): SavedWord {
        val entry = resolveWordEntry(selected.word)
        return SavedWord(
            word = entry.word,
            lemma = entry.lemma,
            translation = entry.translation,
            partOfSpeech = entry.partOfSpeech,
            addedAt = Clock.System.now(),
            context = selected.sourceSentence,
            forms = entry.forms,
            article = entry.article,
            preposition = entry.preposition,
        )
    }

    /**
     * Internal, so the state builder in another file can call entryFor through
     * with(LookupPanelViewModel).
     */
    internal companion object {
        /**
         * Finds the saved entry for the selection, matching by lemma or by the
         * lemma of any stored form.
         */
        fun List<SavedWord>.entryFor(selected: WordInContext): SavedWord? =
            firstOrNull { entry ->
                entry.lemma == selected.lemma ||
                    entry.forms.any { form -> lemmaOf(form) == selected.lemma }
            }
    }
}
