package eu.calrenex.kmp.speaking.ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.triggers.OnTrigger
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryPanel
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryViewModel
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.speaking.ui.ChatRoute
import eu.calrenex.kmp.speaking.ui.PREVIEW_SAVED_LEMMAS
import eu.calrenex.kmp.speaking.ui.PREVIEW_TOPICS
import eu.calrenex.kmp.speaking.ui.PREVIEW_TURNS
import eu.calrenex.kmp.speaking.ui.chat.components.ChatHeader
import eu.calrenex.kmp.speaking.ui.chat.components.ConversationControls
import eu.calrenex.kmp.speaking.ui.chat.components.MessagesArea
import eu.calrenex.kmp.speaking.ui.chat.components.ModelBackendDialog
import eu.calrenex.kmp.speaking.ui.chat.components.TextComposer
import eu.calrenex.kmp.speaking.ui.chat.components.TutorErrorBanner
import eu.calrenex.kmp.speaking.ui.chat.components.VoiceComposer
import eu.calrenex.kmp.speaking.ui.chat.components.VoiceStatusBar
import eu.calrenex.kmp.speaking.ui.components.rememberConversationText
import eu.calrenex.kmp.speaking.ui.generated.resources.Res
import eu.calrenex.kmp.speaking.ui.generated.resources.speaking_dictionary
import eu.calrenex.kmp.voiceaudio.stt.ListeningFailure
import eu.calrenex.kmp.voiceaudio.stt.ListeningState
import eu.calrenex.kmp.voiceaudio.tts.SpeechState
import eu.calrenex.kmp.voiceaudio.ui.rememberMicrophonePermissionRequest
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

private val PREVIEW_CHAT = ChatUiState(
    topic = PREVIEW_TOPICS.first(),
    sessionId = "preview-session",
    conversationTurns = PREVIEW_TURNS,
    isMicrophoneAvailable = true,
    isTutorTyping = false,
    savedLemmas = PREVIEW_SAVED_LEMMAS,
)

/**
 * Production entry to the chat screen: wires the chat and dictionary view-models and the
 * microphone-permission launcher in.
 */
@Composable
@Suppress("ViewModelForwarding")
fun ChatScreen(
    route: ChatRoute,
    onNavigateBack: () -> Unit,
    onNavigateToFeedback: (sessionId: String) -> Unit,
    viewModel: ChatViewModel = koinViewModel { parametersOf(route) },
    dictionary: DictionaryViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The microphone permission is requested when the view-model asks for it; whatever the
    // result, the view-model refreshes the microphone availability.
    val requestMicrophone = rememberMicrophonePermissionRequest {
        viewModel.refreshMicrophoneAvailability()
    }
    // ChatTrigger has only one case here, so the when expression needs no else branch.
    viewModel.triggers.OnTrigger { trigger ->
        when (trigger) {
            ChatTrigger.AskForMicrophone -> requestMicrophone()
        }
    }
    // Let the view-model know when the screen leaves composition.
    DisposableEffect(Unit) { onDispose(viewModel::endConversation) }
    // Keep the latest session id available to the remembered feedback callback.
    val sessionId = state.sessionId
    // rememberUpdatedState lets the remembered actions below see each new session id without being
    // rebuilt when it changes.
    val currentSessionId by rememberUpdatedState(sessionId)
    // Remembered so the actions object stays stable across recompositions.
    val actions = remember(viewModel, onNavigateBack, onNavigateToFeedback, dictionary) {
        chatActions(
            viewModel,
            onNavigateBack,
            { currentSessionId?.let(onNavigateToFeedback) },
            dictionary::onLookUpRequested,
        )
    }
    ChatScreenContent(
        state,
        actions,
        dictionaryPanel = { onHide ->
            DictionaryPanel(
                onHide = {
                    dictionary.onClear()
                    onHide()
                },
                viewModel = dictionary,
                title = stringResource(Res.string.speaking_dictionary),
            )
        },
    )
}

/**
 * Stateless chat layout: a row holding the chat column (header, voice status bar, tutor
 * error banner, conversation area and composer) with the conversation controls in its
 * bottom-end corner, plus an optional dictionary panel.
 *
 * All state arrives through [state] and all input through [actions].
 *
 * [dictionaryPanel], when provided and [ChatUiState.isDictionaryVisible] is set, is
 * composed as a lateral panel beside the conversation area, except in voice-only mode.
 */
@Composable
fun ChatScreenContent(
    state: ChatUiState,
    actions: ChatActions,
    modifier: Modifier = Modifier,
    dictionaryPanel: (@Composable (onHide: () -> Unit) -> Unit)? = null,
) {
    Row(
        modifier = modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the chat column all the width the dictionary panel leaves over; with no
        // panel it fills the row.
        Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ChatHeader(
                    topicTitle = state.topic?.title.orEmpty(),
                    view = state.view,
                    conversationText = rememberConversationText(
                        state.conversationTurns,
                        state.tutorName,
                    ),
                    onViewChange = actions::changeView,
                    onNavigateBack = actions::navigateBack,
                    onShowDictionary = {
                        actions.setDictionaryVisible(true)
                    }.takeIf { dictionaryPanel != null && !state.isDictionaryVisible },
                )
                VoiceStatusBar(state)
                // The banner stays until it is dismissed, which clears tutorError through the
                // actions.
                state.tutorError?.let { failure ->
                    TutorErrorBanner(failure, actions::dismissTutorError)
                }
                ConversationArea(
                    state = state,
                    actions = actions,
                    modifier = Modifier.weight(1f),
                )
                // In voice-only mode the composer slot is empty, because ConversationArea already
                // shows the voice control in the middle.
                if (!state.isVoiceOnly) {
                    // Every mode except TEXT falls through to the voice composer.
                    when (state.mode) {
                        ChatMode.TEXT -> TextComposer(
                            text = state.composerText,
                            onTextChange = actions::changeComposerText,
                            onSend = actions::send,
                            isTutorTyping = state.isTutorTyping,
                        )

                        else -> VoiceComposer(
                            state = state,
                            onMicTap = actions::tapMicrophone,
                        )
                    }
                }
            }

            // Composed after the column inside the same Box, so the controls are drawn over the
            // bottom-end corner of the conversation.
            HoldAndLeave(
                state = state,
                actions = actions,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = ArtyTheme.spacing.space40,
                        bottom = ArtyTheme.spacing.space28,
                    ),
            )
        }

        // The dictionary is hidden in Voice Only mode — it has no surface in a
        // transcript-less conversation.
        if (dictionaryPanel != null && state.isDictionaryVisible && !state.isVoiceOnly) {
            // This callback runs when the panel asks to close and only flips the visibility flag;
            // in production the dictionary is cleared first.
            dictionaryPanel(
                { actions.setDictionaryVisible(false) },
            )
        }
    }

    // Placed outside the Row, so the backend dialog shows whenever state.backend is non-null, in
    // any mode or layout.
    state.backend?.let { info ->
        ModelBackendDialog(info, actions::dismissBackendInfo)
    }
}

@Composable
private fun HoldAndLeave(state: ChatUiState, actions: ChatActions, modifier: Modifier = Modifier) {
    ConversationControls(
        isPaused = state.isPaused,
        onTogglePause = actions::togglePause,
        onCancel = actions::cancel,
        onShowBackendInfo = actions::showBackendInfo,
        onFinish = actions::finish,
        modifier = modifier,
    )
}

/**
 * The conversation area: the [MessagesArea] transcript, or in voice-only mode the
 * centered [VoiceComposer] with no transcript at all.
 */
@Composable
private fun ConversationArea(state: ChatUiState, actions: ChatActions, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth()) {
        if (state.isVoiceOnly) {
            // Voice-only mode centers the voice control.
            VoiceComposer(
                state = state,
                onMicTap = actions::tapMicrophone,
                modifier = Modifier.align(Alignment.Center),
            )
        } else {
            MessagesArea(
                conversationTurns = state.conversationTurns,
                savedLemmas = state.savedLemmas,
                followBottom = state.isTutorSpeaking || state.isTranscribing,
                onLookUp = actions::lookUp,
            )
        }
    }
}

/**
 * Composes a stateless [ChatScreenContent] under [ArtyTheme] with no-op actions — the
 * wrapper every preview below delegates to. The dictionary panel is omitted.
 */
@Composable
private fun ChatPreviewContent(state: ChatUiState) {
    ArtyTheme {
        ChatScreenContent(
            state = state,
            actions = NoChatActions,
        )
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun ChatScreenVoiceAndTextPreview() {
    ChatPreviewContent(PREVIEW_CHAT)
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun ChatScreenVoiceOnlyPreview() {
    // The dictionary is also switched off here, although voice-only mode would hide it anyway.
    ChatPreviewContent(PREVIEW_CHAT.copy(isTranscriptVisible = false, isDictionaryVisible = false))
}

/** Text mode with a draft in the composer. */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun ChatScreenTextPreview() {
    ChatPreviewContent(
        PREVIEW_CHAT.copy(
            mode = ChatMode.TEXT,
            composerText = "Der Kaffee war sehr gut.",
            speech = SpeechState(isSpeaking = false),
        ),
    )
}

/** The microphone in active capture, with a live partial transcript showing. */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun ChatScreenListeningPreview() {
    ChatPreviewContent(
        PREVIEW_CHAT.copy(
            isListening = true,
            partialTranscript = "Drei Tage, und der Kaffee",
            silentForMs = 2_000,
            silenceNeededMs = 9_000,
            heardLevel = 0.038f,
        ),
    )
}

/** The tutor-turn failure banner. */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun ChatScreenTutorErrorPreview() {
    // Sets a listening failure together with the tutor error, to show how the status bar and the
    // banner look side by side.
    ChatPreviewContent(
        PREVIEW_CHAT.copy(
            listening = ListeningState(failure = ListeningFailure.RecordingFailed),
            tutorError = TutorFailure.Unreachable,
        ),
    )
}

/** The user paused the turn clock and the tutor's voice; the resume control shows. */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun ChatScreenPausedPreview() {
    ChatPreviewContent(PREVIEW_CHAT.copy(isPaused = true))
}
