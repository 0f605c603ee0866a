package eu.calrenex.kmp.dictionary.ui.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.dictionary.domain.models.BaseForm
import eu.calrenex.kmp.dictionary.domain.models.RelatedWords
import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection
import eu.calrenex.kmp.dictionary.domain.models.WordDefinition
import eu.calrenex.kmp.dictionary.domain.usecases.GlossPhraseUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.LookupRelatedWordsUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.LookupWordUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.ResolveBaseFormUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.ResolveWordEntryUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.TranslatePhraseUseCase
import eu.calrenex.kmp.dictionary.domain.usecases.isPhrase
import eu.calrenex.kmp.dictionary.domain.usecases.lemmaOf
import eu.calrenex.kmp.dictionary.domain.usecases.phraseLemmaOf
import eu.calrenex.kmp.dictionary.ui.common.DictionaryError
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.vocabulary.domain.words.ObserveVocabularyUseCase
import eu.calrenex.kmp.vocabulary.domain.words.RemoveWordUseCase
import eu.calrenex.kmp.vocabulary.domain.words.SaveWordUseCase
import eu.calrenex.kmp.vocabulary.domain.words.SavedWord
import kotlin.time.Clock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

/**
 * Drives the Dictionary screen: word look-up, phrase translation, base-form resolution,
 * related words and save/unsave — all through domain use cases.
 *
 * The returned word is not auto-saved. A fresh look-up resets the result so the save
 * action targets only what is currently on view.
 */
@KoinViewModel
class DictionaryViewModel(
    private val lookupWord: LookupWordUseCase,
    private val resolveBaseForm: ResolveBaseFormUseCase,
    private val glossPhrase: GlossPhraseUseCase,
    private val lookupRelatedWords: LookupRelatedWordsUseCase,
    private val resolveWordEntry: ResolveWordEntryUseCase,
    private val translatePhrase: TranslatePhraseUseCase,
    observeVocabulary: ObserveVocabularyUseCase,
    private val saveWordUseCase: SaveWordUseCase,
    private val removeWordUseCase: RemoveWordUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    private val query = MutableStateFlow("")

    /** The query text as typed. */
    val queryText: StateFlow<String> = query.asStateFlow()

    private val direction = MutableStateFlow(TranslationDirection.GERMAN_TO_ENGLISH)
    private val result = MutableStateFlow(ResultState())
    private val saving = MutableStateFlow(false)

    /**
     * Collected eagerly so savedWords.value is current when onToggleSave reads it synchronously,
     * even with no UI subscriber.
     */
    private val savedWords = observeVocabulary()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private var searchJob: Job? = null

    val state: StateFlow<DictionaryUiState> = combine(
        query, direction, result, savedWords, saving,
    ) { q, dir, res, saved, busySaving ->
        DictionaryUiState(
            query = q,
            direction = dir,
            isBusy = res.isBusy,
            word = res.word,
            baseForm = res.baseForm,
            phrase = res.phrase,
            related = res.related,
            isFindingRelated = res.isFindingRelated,
            isResultSaved = saved.entryFor(res) != null,
            isSaving = busySaving,
            error = res.error,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), DictionaryUiState())

    /** Update the query as the learner types. */
    fun onQueryChange(newQuery: String) {
        query.value = newQuery
    }

    /** Look up or translate the current query, depending on whether it is a phrase. */
    fun onSubmit() {
        val trimmed = query.value.trim()
        if (trimmed.isEmpty()) return
        // Read once before launching so a swap made mid-search cannot mix directions between the
        // look-up and the gloss.
        val dir = direction.value
        val mode = if (isPhrase(trimmed)) DictionaryLookup.PHRASE else DictionaryLookup.WORD

        // Cancel any in-flight look-up so a quick edit-and-resubmit supersedes the previous
        // one rather than racing it, and surface the busy state for this search.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // The reset comes first so the previous word, phrase, related words and error all
            // disappear while the new search runs. Only the lookup mode and busy flag carry over.
            result.value = ResultState(lookup = mode, isBusy = true)
            val found = when (mode) {
                DictionaryLookup.WORD -> lookUp(trimmed, dir)
                DictionaryLookup.PHRASE -> translate(trimmed, dir)
            }
            // Replaces the busy placeholder wholesale; found is always built with isBusy false, so
            // the spinner ends here on both success and failure.
            result.value = found
            // Gloss the phrase word by word — additive: the whole-phrase translation
            // already shown must survive a failed or empty gloss.
            glossWords(trimmed, dir)
            // Once the lookup has settled, fetch related words for a returned word —
            // a separate, best-effort step.
            findRelatedWords()
        }
    }

    /**
     * Flip the translation direction, cancel any look-up in flight and clear the result.
     * If a result (word, phrase or error) was on view, the current query is looked up
     * again in the new direction; otherwise the flip takes effect on the next submit.
     */
    fun onSwapDirection() {
        val newDirection = direction.value.swapped
        direction.value = newDirection
        searchJob?.cancel()
        val previous = result.value
        // A finished look-up, whether a word, a phrase or an error, counts as on view. An idle
        // screen, or one whose search is still busy, does not re-submit.
        val hadLookup = previous.word != null || previous.phrase != null || previous.error != null
        result.value = ResultState()
        // onSubmit reads the direction that was just set, so the repeat search runs in the new
        // direction.
        if (hadLookup) onSubmit()
    }

    /** Look up the related words of the currently-shown word, if it was found. */
    private suspend fun findRelatedWords() {
        // Only a word the dictionary actually found gets related words; a miss, a phrase or an
        // error returns early and leaves isFindingRelated false.
        val word = result.value.word?.takeIf { it.found }?.word ?: return
        result.update { it.copy(isFindingRelated = true) }
        val related = runCatching { lookupRelatedWords(word) }.getOrDefault(RelatedWords())
        // Leave a result that has been reset in the meantime (no word on view) untouched.
        result.update { state ->
            if (state.word == null) state else state.copy(related = related, isFindingRelated = false)
        }
    }

    /**
     * Run the word gloss for the given phrase, if a phrase is currently shown. Called
     * only from [onSubmit], after the whole-phrase `translate` has settled; it never
     * replaces the existing whole-phrase translation — this is a best-effort, additive
     * enhancement.
     */
    private suspend fun glossWords(phrase: String, direction: TranslationDirection) {
        // Word look-ups and failed translations have no phrase, so no gloss is requested for them.
        result.value.phrase ?: return
        result.update { it.withPhrase { current -> current.copy(isGlossing = true) } }
        // Any failure, including a thrown exception, becomes an empty word list, so the
        // whole-phrase translation stays on view.
        val words = runCatching { glossPhrase(phrase, direction) }.getOrDefault(emptyList())
        result.update { it.withPhrase { current -> current.copy(isGlossing = false, words = words) } }
    }

    /** Clear the query and any shown result. */
    fun onClear() {
        searchJob?.cancel()
        query.value = ""
        result.value = ResultState()
    }

    /** A related form: look that German form up directly, German→English. */
    fun onRelatedFormClick(form: String) {
        // Related forms are German, so the direction is forced before the query is set; otherwise
        // an English-to-German look-up would run on a German word.
        direction.value = TranslationDirection.GERMAN_TO_ENGLISH
        query.value = form
        onSubmit()
    }

    /**
     * Set the query to [text] and look it up German→English, regardless of the current
     * [direction]. A no-op for blank input, matching [onSubmit]'s own guard.
     */
    fun onLookUpRequested(text: String) {
        val trimmed = text.trim()
        if (trimmed.isEmpty()) return
        direction.value = TranslationDirection.GERMAN_TO_ENGLISH
        query.value = trimmed
        onSubmit()
    }

    /**
     * Word look-up errors arrive as exceptions, unlike phrase translation, so they are caught here
     * and mapped to LookupFailed. Cancellation is rethrown, so a superseded search leaves the
     * state alone.
     */
    private suspend fun lookUp(word: String, direction: TranslationDirection): ResultState {
        return try {
            val entry = lookupWord(word, direction)
            val base = resolveBaseForm(entry)
            ResultState(lookup = DictionaryLookup.WORD, word = entry, baseForm = base)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            // A dictionary or database failure must surface, not crash the screen.
            ResultState(lookup = DictionaryLookup.WORD, error = DictionaryError.LookupFailed)
        }
    }

    private suspend fun translate(phrase: String, direction: TranslationDirection): ResultState {
        // A failed translation comes back as a typed `LlmResult.Failed`.
        return when (val translation = translatePhrase(phrase, direction)) {
            is LlmResult.Answered -> ResultState(
                lookup = DictionaryLookup.PHRASE,
                phrase = PhraseTranslation(german = phrase, english = translation.value),
            )
            is LlmResult.Failed -> ResultState(
                lookup = DictionaryLookup.PHRASE,
                error = DictionaryError.Tutor(translation.failure),
            )
        }
    }

    /**
     * Save the word or phrase on view, or remove it if it is already saved. Saving a word
     * resolves its full dictionary entry first.
     */
    fun onToggleSave() {
        // Guards against a double tap: while a save or remove is running, a second toggle is
        // ignored rather than racing it. The flag is only checked here and set inside the launched
        // coroutine, so two taps landing in the same frame can both pass.
        if (saving.value) return
        val current = result.value
        // The saved entry that matches what is on view, if any.
        val existing = savedWords.value.entryFor(current)
        viewModelScope.launch {
            saving.value = true
            try {
                when {
                    // Removal wins over saving: if the shown word or phrase already matches a
                    // saved entry, the toggle removes that entry by its stored lemma, which may be
                    // a different form than the one on view.
                    existing != null -> removeWordUseCase(existing.lemma)
                    current.phrase != null -> saveWordUseCase(current.phrase.asSavedWord())
                    current.word != null -> saveWordUseCase(resolveSavedWord(current.word))
                }
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Throwable) {
                // A dictionary or database failure leaves the entry as it was, not a crashed screen.
            } finally {
                saving.value = false
            }
        }
    }

    /** Builds the entry to persist for a found word from its resolved dictionary entry. */
    private suspend fun resolveSavedWord(definition: WordDefinition): SavedWord {
        // Saving resolves the full entry again from the word text, so the stored lemma, forms and
        // article come from resolveWordEntry and not from the shown definition.
        val entry = resolveWordEntry(definition.word)
        return SavedWord(
            word = entry.word,
            lemma = entry.lemma,
            translation = entry.translation,
            partOfSpeech = entry.partOfSpeech,
            addedAt = Clock.System.now(),
            forms = entry.forms,
            article = entry.article,
            preposition = entry.preposition,
        )
    }

    /** Builds the entry to persist for a translated phrase. */
    private fun PhraseTranslation.asSavedWord(): SavedWord = SavedWord(
        word = german,
        lemma = phraseLemmaOf(german),
        translation = english,
        partOfSpeech = "phrase",
        addedAt = Clock.System.now(),
    )

    /**
     * The screen's look-up result, kept together so a single `update` reads and writes it
     * atomically.
     */
    private data class ResultState(
        val lookup: DictionaryLookup = DictionaryLookup.WORD,
        val isBusy: Boolean = false,
        val word: WordDefinition? = null,
        val baseForm: BaseForm? = null,
        val phrase: PhraseTranslation? = null,
        val related: RelatedWords = RelatedWords(),
        val isFindingRelated: Boolean = false,
        val error: DictionaryError? = null,
    ) {
        /** Apply [edit] to the phrase on view; a no-op when there is no phrase (a word look-up). */
        fun withPhrase(edit: (PhraseTranslation) -> PhraseTranslation): ResultState =
            phrase?.let { copy(phrase = edit(it)) } ?: this
    }

    private companion object {
        /**
         * The saved entry the given [ResultState] corresponds to: matched by the phrase
         * lemma for a phrase, or by the word's lemma or any saved form's lemma for a word.
         */
        fun List<SavedWord>.entryFor(result: ResultState): SavedWord? = when {
            result.phrase != null -> {
                // Phrases are matched through the same phraseLemmaOf used when saving, so the
                // match uses the same key that was stored.
                val lemma = phraseLemmaOf(result.phrase.german)
                firstOrNull { it.lemma == lemma }
            }
            result.word != null -> {
                val lemma = result.word.lemma
                // A word also matches a saved entry that lists it among its forms. For example, a
                // shown word whose lemma equals lemmaOf() of one of a saved entry's forms counts
                // as saved, and toggling removes that entry.
                firstOrNull { it.lemma == lemma || it.forms.any { form -> lemmaOf(form) == lemma } }
            }
            else -> null
        }
    }
}
