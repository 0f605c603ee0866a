/*
 * Builds the base panel state from the selection, the passage, the saved vocabulary and the saving
 * flag. The speech and visibility fields keep their defaults here, and later combine steps fill
 * them in.
 */
package eu.calrenex.kmp.dictionary.ui.panel

import eu.calrenex.kmp.vocabulary.domain.words.SavedWord

internal suspend fun lookupPanelViewModelState1(
    selection: SelectionState,
    passage: PassageState?,
    saved: List<SavedWord>,
    isSaving: Boolean,
): LookupPanelUiState {
    val info = selection.info
    val isSaved = info != null && with(LookupPanelViewModel) { saved.entryFor(info) } != null
    return LookupPanelUiState(
        selectedWord = info,
        passage = passage,
        isSelectedWordSaved = isSaved,
        isLookingUpWord = selection.isLoading,
        isSavingWord = isSaving,
        canGoToPreviousWord = selection.previous.isNotEmpty(),
    )
}
