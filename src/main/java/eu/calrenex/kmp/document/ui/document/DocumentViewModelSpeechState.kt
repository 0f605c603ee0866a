/*
 * Copies the screen state, replacing only the document's read-aloud speech state.
 */
package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.voiceaudio.tts.SpeechState

internal fun speechState(screen: DocumentScreenUiState, speech: SpeechState): DocumentScreenUiState =
    screen.copy(document = screen.document.copy(readAloudSpeech = speech))
