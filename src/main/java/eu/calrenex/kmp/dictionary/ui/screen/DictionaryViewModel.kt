package eu.calrenex.kmp.dictionary.ui.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.dictionary.domain.models.BaseForm
import eu.calrenex.kmp.dictionary.domain.models.RelatedWords
import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection
import eu.calrenex.kmp.dictionary.domain.models.WordDefinition
import eu.calrenex.kmp.dictionary.ui.common.DictionaryError
import eu.calrenex.kmp.vocabulary.domain.words.SavedWord
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Keeps [StateFlow]s alive briefly across navigation transitions. */
private const val STATE_STOP_TIMEOUT_MILLIS = 5_000L

/** Part of speech stored for saved phrases. */
private const val PHRASE_PART_OF_SPEECH = "phrase"

/**
 * Drives the Dictionary screen: word and phrase lookups, and saving
 * results to the vocabulary.
 *
 * [state] is recomputed from the inputs on every change. A fresh query
 * clears the previous answer. Word vs phrase selection is driven by the
 * query (one with whitespace → phrase; one without → single word).
 */
class DictionaryViewModel(
    private val dictionary: Dictionary,
    private val words: SavedWordRepository,
    private val userId: String?,
) : ViewModel() {
    private val query = MutableStateFlow("")
    private val direction = MutableStateFlow(TranslationDirection.GERMAN_TO_ENGLISH)
    private val result = MutableStateFlow(ResultState())
    private val isSaving = MutableStateFlow(false)
    private var lookupJob: Job? = null

    /**
     * With no user this is a constant empty list, so isResultSaved stays false and both save paths
     * return early.
     */
    private val saved: Flow<List<SavedWord>> = userId?.let { words.observe(it) }
        ?: MutableStateFlow(emptyList())

    /**
     * The composed UI state. Seeded with the default (German →
     * English, empty query) so it is non-null at composition start.
     */
    val state: StateFlow<DictionaryUiState> = combine(
        query,
        direction,
        result,
        saved,
        isSaving,
    ) { query, direction, result, saved, isSaving ->
        DictionaryUiState(
            query = query,
            direction = direction,
            lookup = result.lookup,
            isBusy = result.isBusy,
            word = result.word,
            baseForm = result.baseForm,
            related = result.related,
            isFindingRelated = result.isFindingRelated,
            phrase = result.phrase,
            error = result.error,
            isResultSaved = entryFor(saved, result) != null,
            isSaving = isSaving,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(STATE_STOP_TIMEOUT_MILLIS),
        initialValue = DictionaryUiState(),
    )

    /** Updates the query text. */
    fun onQueryChange(text: String) {
        // Returning on identical text keeps a repeated emission of the same query from wiping the
        // current answer.
        if (query.value == text) return
        query.value = text
        // A fresh query drops the previous answer.
        clearResultInternal()
    }

    /** Swaps source and target languages, then re-submits if needed. */
    fun swapDirection() {
        // There is no equality guard here because inverting always changes the direction.
        direction.value = direction.value.inverted()
        submitIfReady()
    }

    /** Selects a new [direction], then re-submits if needed. */
    fun selectDirection(target: TranslationDirection) {
        if (direction.value == target) return
        direction.value = target
        submitIfReady()
    }

    /** Submits the current query if it is non-blank. */
    fun submit() = submitIfReady()

    /** Clears the query, direction, result, and error. */
    fun clear() {
        query.value = ""
        direction.value = TranslationDirection.GERMAN_TO_ENGLISH
        clearResultInternal()
    }

    /** Dismisses a surfaced error without affecting the query or result. */
    fun dismissError() {
        result.value = result.value.copy(error = null)
    }

    /**
     * Persists the current result. No-op if there is no active result,
     * or already saved, or a save in flight.
     */
    fun saveCurrentResult() {
        // This reads the composed state, so the saved check depends on the last combined value of
        // the saved list.
        val currentState = state.value
        if (currentState.isResultSaved) return
        when (currentState.lookup) {
            DictionaryLookup.WORD -> saveWord(wordDefinition = currentState.word)
            DictionaryLookup.PHRASE -> savePhrase(translation = currentState.phrase)
            else -> Unit
        }
    }

    private fun saveWord(wordDefinition: WordDefinition?) {
        val id = userId ?: return
        // A word with no first entry cannot be saved, which matches entryFor: it also needs first
        // to find a saved entry.
        if (wordDefinition?.first == null || isSaving.value) return
        // The flag is set before launching, so a second tap in the same frame sees it and returns.
        isSaving.value = true
        viewModelScope.launch {
            val translation = wordDefinition.pickFirst().toTranslation(wordDefinition.translationDirection)
            words.save(userId = id, translation = translation)
            isSaving.value = false
        }
    }

    private fun savePhrase(translation: PhraseTranslation?) {
        val id = userId ?: return
        if (translation == null || isSaving.value) return
        isSaving.value = true
        viewModelScope.launch {
            val phrase = translation.pickFirst().toTranslation(translation.direction)
            words.save(userId = id, translation = phrase)
            isSaving.value = false
        }
    }

    /**
     * Submits when the query is non-blank. Called after the query or
     * direction changes so the user does not have to retap Translate.
     */
    private fun submitIfReady() {
        // A whitespace-only query is not submitted, so changing the direction then has no effect
        // on the result.
        if (!query.value.isBlank()) submitInternal()
    }

    /** Reset all answer-derived fields atomically. */
    private fun clearResultInternal() {
        lookupJob?.cancel()
        result.value = ResultState()
    }

    private fun submitInternal() {
        // Query and direction are read before launching, so the request uses the values present at
        // submit time.
        val text = query.value
        val dir = direction.value

        runOperation(ResultState(isBusy = true, error = null)) {
            // The lookup kind is decided from the text captured at submit time, not from the
            // current query. For example, "Haus" becomes WORD, while "guten Tag" or " Haus"
            // becomes PHRASE.
            val isWord = text.isNotEmpty() && text.none { it.isWhitespace() }
            onCallResult(performCall(text, dir), isWord)
        }
    }

    private suspend fun performCall(text: String, direction: TranslationDirection): LookupCallResult {
        val translated = dictionary.translate(
            DictionaryRequest(text, direction),
        )
        return LookupCallResult(translated.word, translated.baseForm, translated.phrase)
    }

    /** Maps [call]'s outcome to the result state to publish. */
    private fun onCallResult(
        call: LookupCallResult,
        isWord: Boolean,
    ): ResultState {
        // The result starts from a fresh ResultState, so related words and isFindingRelated return
        // to their defaults after every lookup.
        val current = ResultState(isBusy = false)
        return current.copy(
            lookup = if (isWord) DictionaryLookup.WORD else DictionaryLookup.PHRASE,
            word = call.word,
            phrase = call.phrase,
            error = null,
            baseForm = call.baseForm,
        )
    }

    private fun runOperation(
        current: ResultState,
        operation: suspend ResultState.() -> ResultState,
    ) {
        // The busy state is published synchronously, before the coroutine starts, so canSubmit
        // turns false at once.
        lookupJob?.cancel()
        result.value = current
        lookupJob = viewModelScope.launch {
            result.value = current.operation()
        }
    }

    /**
     * The outcome of one lookup.
     *
     * A plain-word query returns the [word], optionally with its
     * [baseForm]; a multi-word query carries the [phrase] result instead.
     */
    private data class LookupCallResult(
        val word: WordDefinition?,
        val baseForm: BaseForm?,
        val phrase: PhraseTranslation?,
    )

    /**
     * All answer fields sit in one flow, so replacing it resets them together and the combined
     * state never mixes an old answer with a new one.
     */
    private data class ResultState(
        val lookup: DictionaryLookup = DictionaryLookup.WORD,
        val isBusy: Boolean = false,
        val word: WordDefinition? = null,
        val baseForm: BaseForm? = null,
        val related: RelatedWords = RelatedWords(),
        val isFindingRelated: Boolean = false,
        val phrase: PhraseTranslation? = null,
        val error: DictionaryError? = null,
    )

    /**
     * entryFor depends only on its arguments, so it can run inside combine for every emission.
     */
    companion object {
        /** Resolves to the saved entry matching [result]'s current lookup, if any. */
        private fun entryFor(
            saved: List<SavedWord>,
            result: ResultState,
        ): SavedWord? = when (result.lookup) {
            // A word matches a saved entry by its text and first entry.
            DictionaryLookup.WORD -> result.word?.let { word ->
                word.first?.let { first -> saved.firstMatching(word.text, first) }
            }

            // A phrase match also passes the "phrase" part of speech, which is the same value
            // stored when a phrase is saved.
            DictionaryLookup.PHRASE -> result.phrase?.let { phrase ->
                phrase.first?.let { first -> saved.matching(phrase.text, first, PHRASE_PART_OF_SPEECH) }
            }

            else -> null
        }
    }

}
