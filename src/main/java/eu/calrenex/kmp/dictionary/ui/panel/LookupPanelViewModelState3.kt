/*
 * Copies the speech engine's current status into the panel state and leaves all other fields
 * unchanged.
 */
package eu.calrenex.kmp.dictionary.ui.panel

import eu.calrenex.kmp.voiceaudio.tts.SpeechState

internal suspend fun lookupPanelViewModelState3(
    state: LookupPanelUiState,
    speech: SpeechState,
): LookupPanelUiState {
    return state.copy(speech = speech)
}
