/*
 * Immutable snapshot the dictionary panel renders: the looked-up word, an optional passage, save
 * and lookup flags, Back availability, visibility and text-to-speech status. Two getters derive
 * extra flags from these fields.
 */
package eu.calrenex.kmp.dictionary.ui.panel

import eu.calrenex.kmp.dictionary.domain.models.WordInContext
import eu.calrenex.kmp.voiceaudio.tts.SpeechState

data class LookupPanelUiState(
    val selectedWord: WordInContext? = null,
    val passage: PassageState? = null,
    val isSelectedWordSaved: Boolean = false,
    val isLookingUpWord: Boolean = false,
    val isSavingWord: Boolean = false,
    val canGoToPreviousWord: Boolean = false,
    val isVisible: Boolean = true,
    val speech: SpeechState = SpeechState(),
    val speakingTarget: SpeechTarget? = null,
) {
    // A source sentence only counts as context if it contains at least one letter.
    val hasContextSentence: Boolean
        get() = selectedWord?.sourceSentence.orEmpty().any { it.isLetter() }

    /**
     * True under the same three conditions that make the view model's speak drop a new request, so
     * the UI can show speech as busy.
     */
    val isSpeechBusy: Boolean
        get() = speakingTarget != null || speech.isPreparingVoice || speech.isSpeaking

}
