package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.ui.graphics.vector.ImageVector

import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.speaking.ui.chat.ChatUiState
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_mic_nothing_heard
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_nothing_heard_yet
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_tutor_thinking
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_tutor_turn
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_your_turn
import eu.calrenex.kmp.voiceaudio.stt.ListeningFailure

import org.jetbrains.compose.resources.StringResource

/**
 * The cue that owns the session.
 *
 * Paused outranks everything, then the tutor speaking, then thinking, then
 * there being no microphone to act on, then transcribing. After that the
 * learner's listening state decides.
 */
internal fun voiceTurnOf(state: ChatUiState): VoiceTurn =
    when {
        // Paused comes before the tutor cases, so a pause hides even a tutor who is speaking.
        state.isPaused -> VoiceTurn.OFF
        state.isTutorSpeaking -> VoiceTurn.TUTOR
        state.isTutorTyping -> VoiceTurn.THINKING
        // Sits below the tutor cases, so the tutor can still be shown speaking or thinking while
        // there is no microphone.
        !state.isMicrophoneAvailable -> VoiceTurn.OFF
        state.isTranscribing -> VoiceTurn.WRITING
        // Talking once the live level passes a small threshold.
        state.isListening && state.heardLevel > 0.003f ->
            VoiceTurn.LEARNER_TALKING

        // Checked after the talking case, so a turn that has heard nothing yet but now picks up
        // voice above the threshold shows as talking rather than silent.
        state.hasHeardNothing -> VoiceTurn.LEARNER_SILENT

        state.isListening -> VoiceTurn.LEARNER_WAITING
        // Reached only when not listening, so a past NothingHeard failure never hides an open
        // microphone.
        state.listening.failure == ListeningFailure.NothingHeard ->
            VoiceTurn.NOTHING_HEARD

        else -> VoiceTurn.READY
    }

/** The cues in which the tutor holds the turn. */
internal fun isArtys(turn: VoiceTurn): Boolean = turn == VoiceTurn.TUTOR || turn == VoiceTurn.THINKING

/**
 * The cues where the microphone is open and catching the learner.
 */
internal fun isOpen(turn: VoiceTurn): Boolean =
    turn == VoiceTurn.LEARNER_TALKING || turn == VoiceTurn.LEARNER_WAITING || turn == VoiceTurn.LEARNER_SILENT

/**
 * How much of the mark to colour. Zero is no mark at all.
 */
internal fun pulseOf(turn: VoiceTurn): Float =
    when (turn) {
        VoiceTurn.TUTOR -> PULSE_TUTOR
        VoiceTurn.THINKING -> PULSE_THINKING
        VoiceTurn.LEARNER_TALKING -> PULSE_TALKING
        // Silent shares the waiting level, so the two look alike on the mark and differ only in
        // icon and description.
        VoiceTurn.LEARNER_WAITING, VoiceTurn.LEARNER_SILENT -> PULSE_WAITING
        VoiceTurn.NOTHING_HEARD,
        VoiceTurn.READY,
        VoiceTurn.WRITING,
        VoiceTurn.OFF,
        -> PULSE_NONE
    }

/** Whether a press does anything: not while the tutor thinks, a turn is being transcribed, or the voice is off. */
internal fun canPress(turn: VoiceTurn): Boolean =
    when (turn) {
        // Every other cue, tutor speaking included, takes a press.
        VoiceTurn.THINKING, VoiceTurn.WRITING, VoiceTurn.OFF -> false
        else -> true
    }

internal fun iconOf(turn: VoiceTurn): ImageVector =
    when (turn) {
        VoiceTurn.TUTOR -> ArtyIcons.announce
        VoiceTurn.THINKING -> ArtyIcons.thinking
        VoiceTurn.LEARNER_SILENT, VoiceTurn.NOTHING_HEARD -> ArtyIcons.micAlert
        else -> ArtyIcons.mic
    }

/** The description of whose turn it is. */
internal fun descriptionOf(turn: VoiceTurn): StringResource =
    when (turn) {
        VoiceTurn.TUTOR -> Res.string.speaking_tutor_turn
        VoiceTurn.THINKING -> Res.string.speaking_tutor_thinking
        VoiceTurn.LEARNER_SILENT -> Res.string.speaking_nothing_heard_yet
        VoiceTurn.NOTHING_HEARD -> Res.string.speaking_mic_nothing_heard
        else -> Res.string.speaking_your_turn
    }

// How much of the mark each cue colours, 0 to 1.
private const val PULSE_TUTOR = 0.18f
/**
 * Thinking and waiting sit just above zero, so their marks stay faint beside the tutor and talking
 * levels.
 */
private const val PULSE_THINKING = 0.06f
private const val PULSE_TALKING = 0.16f
private const val PULSE_WAITING = 0.05f
private const val PULSE_NONE = 0f
