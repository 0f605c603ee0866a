/*
 * Copies the spoken word-or-sentence target into the combined panel state.
 */
package eu.calrenex.kmp.dictionary.ui.panel

internal suspend fun lookupPanelViewModelState2(
    state: LookupPanelUiState,
    target: SpeechTarget?,
): LookupPanelUiState {
    return state.copy(speakingTarget = target)
}
