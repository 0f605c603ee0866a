package eu.calrenex.kmp.speaking.ui.chat

import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.llm.providers.LlmBackend
import eu.calrenex.kmp.speaking.models.ConversationTurn
import eu.calrenex.kmp.speaking.models.Topic
import eu.calrenex.kmp.speaking.settings.ChatView
import eu.calrenex.kmp.voiceaudio.stt.ListeningState
import eu.calrenex.kmp.voiceaudio.tts.SpeechState
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice

/** One second in milliseconds — for converting silence timeout milliseconds to seconds for display. */
private const val MILLIS_PER_SECOND = 1000L

/**
 * Immutable UI state for the chat screen.
 */
data class ChatUiState(
    // Session / tutor
    val topic: Topic? = null,
    val tutorName: String = TTSVoice.DEFAULT.tutorName,
    val sessionId: String? = null,
    val conversationTurns: List<ConversationTurn> = emptyList(),

    // Input mode
    val mode: ChatMode = ChatMode.VOICE,
    val isTutorTyping: Boolean = false,

    // True while the user is mid-turn.
    // isTranscribing is derived from `listening.isTranscribing()` — see below — so there's
    // no need to duplicate it here.
    val isListening: Boolean = false,

    // Input staging
    val composerText: String = "",

    // Curriculum
    val questionIndex: Int = 0,

    // Voice state: what the tutor is doing with their voice and what the app
    // is doing with the user's. See SpeechState / ListeningState.
    val isVoicePlaybackOn: Boolean = true,
    val speech: SpeechState = SpeechState(),
    val listening: ListeningState = ListeningState(),
    val partialTranscript: String = "",
    val silentForMs: Long = 0L,
    val silenceNeededMs: Long = 0L,
    /** Loudness level heard from the microphone. */
    val heardLevel: Float = 0f,

    // Error
    val tutorError: TutorFailure? = null,
    val isMicrophoneAvailable: Boolean = false,

    // Conversation mode + text-mode config
    val isTranscriptVisible: Boolean = true,
    val isPaused: Boolean = false,
    /** Which provider+model is driving the current session. */
    val backend: LlmBackend? = null,

    // Dictionary sheet
    val isDictionaryVisible: Boolean = false,
    /** Lemmas saved during this session. */
    val savedLemmas: Set<String> = emptySet(),
) {
    /** Which chat layout the user is currently reading — voice-only, voice+text, or text-only —
     * derived from [mode] and [isTranscriptVisible]; [isTranscriptVisible] only matters
     * when [mode] is not TEXT. */
    val view: ChatView
        get() = when {
            // TEXT is checked first, so in text mode the layout stays TEXT whatever
            // isTranscriptVisible holds; flipping the order would let a visible transcript turn a
            // text session into VOICE_AND_TEXT.
            mode == ChatMode.TEXT -> ChatView.TEXT
            // Reached only when mode is not TEXT; the transcript flag then picks between the mixed
            // and voice-only layouts.
            isTranscriptVisible -> ChatView.VOICE_AND_TEXT
            else -> ChatView.VOICE
        }

    /** True when the layout is voice-only. */
    val isVoiceOnly: Boolean get() = view == ChatView.VOICE

    /**
     * These read through to the speech and listening states on every access, so they cannot drift
     * out of step the way a copied flag could.
     */
    val isPreparingVoice: Boolean get() = speech.isPreparingVoice
    val isTutorSpeaking: Boolean get() = speech.isSpeaking
    /**
     * Kept derived rather than stored, so isListening and the listening state are the only sources
     * for mic status.
     */
    val isTranscribing: Boolean get() = listening.isTranscribing

    // Derived voice-state helpers.

    /** Whole seconds elapsed since the user last spoke. */
    val silentSeconds: Int get() = (silentForMs / MILLIS_PER_SECOND).toInt()
    /** The full silence timeout in whole seconds. */
    val silenceNeededSeconds: Int get() = (silenceNeededMs / MILLIS_PER_SECOND).toInt()
    /** Whole seconds left in the silence countdown, rounded up and floored at 0. */
    val silenceRemainingSeconds: Int get() = ((silenceNeededMs - silentForMs + MILLIS_PER_SECOND - 1L) / MILLIS_PER_SECOND).coerceAtLeast(0L).toInt()

    /** True when the mic heard nothing at all and the silence window has already expired. */
    val hasHeardNothing: Boolean
        get() = isListening && partialTranscript.isBlank() && silenceNeededMs > 0 && silentForMs >= silenceNeededMs

    /** True while the user is mid-turn — mic open. */
    val hasTurnInProgress: Boolean get() = isListening
}
