package eu.calrenex.kmp.dictionary.ui.screen

import eu.calrenex.kmp.dictionary.domain.models.BaseForm
import eu.calrenex.kmp.dictionary.domain.models.RelatedWords
import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection
import eu.calrenex.kmp.dictionary.domain.models.WordDefinition
import eu.calrenex.kmp.dictionary.ui.common.DictionaryError

/** State backing [DictionaryScreen]. */
data class DictionaryUiState(
    val query: String = "",
    val direction: TranslationDirection = TranslationDirection.GERMAN_TO_ENGLISH,
    val lookup: DictionaryLookup = DictionaryLookup.WORD,
    val isBusy: Boolean = false,
    /** Result of a word lookup (null until a word lookup resolves). */
    val word: WordDefinition? = null,
    /** Base form found for the looked-up word, if any. */
    val baseForm: BaseForm? = null,
    /** Words related to the current searched word. */
    val related: RelatedWords = RelatedWords(),
    /** True while related words are being looked up. */
    val isFindingRelated: Boolean = false,
    /** Result of a phrase translation (null until a phrase lookup resolves). */
    val phrase: PhraseTranslation? = null,
    /** A user-facing failure, if any. */
    val error: DictionaryError? = null,
    val isResultSaved: Boolean = false,
    val isSaving: Boolean = false,
) {
    /**
     * A base form or related words on their own do not count as a result.
     */
    val hasResult: Boolean get() = word != null || phrase != null

    /**
     * A blank or whitespace-only query cannot be submitted, and a lookup already in flight blocks
     * a second one.
     */
    val canSubmit: Boolean get() = query.isNotBlank() && !isBusy

    /**
     * Clear is offered whenever anything is visible: typed text (even just spaces), a word or
     * phrase result, or an error.
     */
    val canClear: Boolean get() = query.isNotEmpty() || hasResult || error != null
}
