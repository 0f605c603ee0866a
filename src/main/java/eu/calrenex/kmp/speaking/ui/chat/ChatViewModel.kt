package eu.calrenex.kmp.speaking.ui.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.design.components.triggers.LatestWork
import eu.calrenex.kmp.design.components.triggers.ViewModelTriggers
import eu.calrenex.kmp.dictionary.domain.usecases.lemmaOf
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.LlmTask
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.llm.providers.LlmBackendReport
import eu.calrenex.kmp.speaking.models.ConversationTurn
import eu.calrenex.kmp.speaking.settings.ChatView
import eu.calrenex.kmp.speaking.settings.ChatViewPreference
import eu.calrenex.kmp.speaking.ui.ChatRoute
import eu.calrenex.kmp.speaking.usecases.GetTopicUseCase
import eu.calrenex.kmp.speaking.usecases.SendTheConversationTurn
import eu.calrenex.kmp.speaking.usecases.StartConversationUseCase
import eu.calrenex.kmp.vocabulary.domain.words.ObserveVocabularyUseCase
import eu.calrenex.kmp.voiceaudio.audio.silence.Room
import eu.calrenex.kmp.voiceaudio.audio.silence.RoomListener
import eu.calrenex.kmp.voiceaudio.settings.AudioPreferences
import eu.calrenex.kmp.voiceaudio.stt.SpeechToTextService
import eu.calrenex.kmp.voiceaudio.tts.TextToSpeechService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.annotation.KoinViewModel

private const val TUTOR_TYPING_DELAY_MS = 1100L

private const val SPECULATE_AFTER_MS = 400L

private const val MID_SENTENCE_SILENCE_MS = 12000L

/** German words that, when a sentence ends with one, can't stand alone as a finished thought:
 *  conjunctions, prepositions, articles and possessives. */
internal val CONTINUES_AFTER = setOf(
    "und", "oder", "aber", "denn", "sondern", "weil", "dass", "damit", "wenn", "als",
    "ob", "obwohl", "w\u00e4hrend", "bevor", "nachdem", "falls", "sobald",
    "mit", "f\u00fcr", "auf", "in", "an", "zu", "von", "bei", "nach", "\u00fcber", "um",
    "durch", "gegen", "ohne", "unter", "vor", "zwischen", "seit", "aus", "trotz", "wegen",
    "der", "die", "das", "den", "dem", "des",
    "ein", "eine", "einen", "einem", "einer", "eines",
    "mein", "meine", "meinen", "meinem", "dein", "deine", "sein", "seine", "ihre", "ihren",
)

private const val RETRY_POLLS = 6

private const val SOUND_HOLDS_TURN_MS = 5000L

/** Matches a transcript that ends with terminal punctuation, optionally followed by whitespace. */
internal val FINISHED_SENTENCE = Regex("[.!?…]\\s*$")

private const val LIVE_POLLS = 8

/** Counts the whitespace-separated words in [text]; null counts as none. */
internal fun wordsIn(text: String?): Int = text.orEmpty().trim().split("\\s+".toRegex()).count { it.isNotBlank() }

/** Drives one conversation with the AI tutor. */
@KoinViewModel
class ChatViewModel(
    route: ChatRoute,
    private val getTopic: GetTopicUseCase,
    private val startConversation: StartConversationUseCase,
    private val sendMessage: SendTheConversationTurn,
    private val speechToTextService: SpeechToTextService,
    private val textToSpeech: TextToSpeechService,
    private val audio: AudioPreferences,
    private val chatView: ChatViewPreference,
    private val backend: LlmBackendReport,
    observeVocabulary: ObserveVocabularyUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    private val _state = MutableStateFlow(ChatUiState())
    val state: StateFlow<ChatUiState> = _state

    val triggers = ViewModelTriggers<ChatTrigger>()

    private val tutorSpeech = LatestWork<String>()
    private val turnWatch = LatestWork<Unit>()
    private val tutorReply = LatestWork<TutorRequest>()
    private var ended = false

    init {
        observeSpeech()
        observeTutorName()
        observeListening()
        observeSavedWords(observeVocabulary)

        // The stored view is applied before the microphone check, so the check sees the preferred
        // mode.
        seedView(chatView.view.value)

        // Reflect the current microphone availability and clear any earlier recognizer failure.
        _state.value = _state.value.copy(isMicrophoneAvailable = speechToTextService.isAvailable())
        speechToTextService.forgetFailure()

        // In voice mode without an available microphone, ask the UI for access.
        askForMicrophoneIfNeeded()

        viewModelScope.launch { tutorSpeech.collect(::speakThenHandOver) }
        viewModelScope.launch { turnWatch.collect { watchForEndOfTurn() } }
        viewModelScope.launch { tutorReply.collect(::answerLearner) }

        // The conversation starts only after the three collectors are launched, so the opening
        // line has a consumer.
        start(route.topicId)
    }

    private fun observeSavedWords(observeVocabulary: ObserveVocabularyUseCase) {
        viewModelScope.launch {
            observeVocabulary().collect { saved ->
                _state.update { it.copy(savedLemmas = saved.flatMap { word -> listOf(word.lemma) + word.forms.map(::lemmaOf) }.toSet()) }
            }
        }
    }

    // Loads the topic, then asks the model to open the conversation and speaks its opening line.
    private fun start(topicId: String) {
        viewModelScope.launch {
            // An unknown topic leaves topic and sessionId null. sendUserMessage then drops every
            // message.
            val topic = getTopic(topicId) ?: return@launch
            _state.update { it.copy(topic = topic, isTutorTyping = true) }
            when (val opened = startConversation(topic)) {
                is LlmResult.Answered -> {
                    val session = opened.value
                    _state.value = _state.value.copy(
                        topic = topic,
                        sessionId = session.id,
                        conversationTurns = session.conversationTurns,
                        isTutorTyping = false,
                        questionIndex = 0,
                    )
                    // The most recent tutor turn is treated as the opening line. A session with no
                    // tutor turn speaks nothing.
                    val opening = session.conversationTurns.lastOrNull { it.role == ConversationTurn.Role.TUTOR }
                    if (opening != null) speakTutorTurn(opening.text)
                }
                is LlmResult.Failed ->
                    _state.update { it.copy(topic = topic, isTutorTyping = false, tutorError = opened.failure) }
            }
        }
    }

    // Switches between text and voice; voice mode also turns tutor playback on.
    fun setMode(mode: ChatMode) {
        // The listening flag is captured before the mode change, so an active turn is stopped and
        // its transcript still submitted.
        val wasListening = _state.value.isListening
        // Any mode other than voice also turns tutor playback off.
        _state.value = _state.value.copy(mode = mode, isVoicePlaybackOn = mode == ChatMode.VOICE)
        if (mode != ChatMode.VOICE) {
            tutorSpeech.stop()
            if (wasListening) {
                stopListening()
            }
        } else {
            askForMicrophoneIfNeeded()
        }
    }

    /**
     * Asks the UI for microphone access when voice mode is on but no microphone is available.
     */
    private fun askForMicrophoneIfNeeded() {
        if (_state.value.mode == ChatMode.VOICE && !_state.value.isMicrophoneAvailable) {
            triggers.send(ChatTrigger.AskForMicrophone)
        }
    }

    // Applies the chosen view and stores it as the preference.
    fun setView(view: ChatView) {
        // The transcript is hidden in the voice-only view.
        setTranscriptVisible(view != ChatView.VOICE)
        val mode = if (view == ChatView.TEXT) ChatMode.TEXT else ChatMode.VOICE
        // setMode runs only on a real change, so choosing the current view does not ask for the
        // microphone again.
        if (mode != _state.value.mode) setMode(mode)
        viewModelScope.launch { chatView.setView(view) }
    }

    // Applies the stored view preference when the screen opens.
    private fun seedView(view: ChatView) {
        val mode = if (view == ChatView.TEXT) ChatMode.TEXT else ChatMode.VOICE
        _state.value = _state.value.copy(
            mode = mode,
            isTranscriptVisible = view != ChatView.VOICE,
        )
    }

    fun togglePause() {
        if (_state.value.isPaused) resumeConversation() else pauseConversation()
    }

    private fun pauseConversation() {
        // Stop what's in flight so nothing is still speaking or listening.
        tutorSpeech.stop()
        turnWatch.stop()
        textToSpeech.stop()
        // Reset the listening readouts.
        _state.update { it.copy(isPaused = true, isListening = false, silentForMs = 0L, partialTranscript = "") }
        viewModelScope.launch { speechToTextService.cancelListening() }
    }

    private fun resumeConversation() {
        _state.update { it.copy(isPaused = false) }
        // Text mode has no microphone, so there is nothing to reopen.
        if (_state.value.mode != ChatMode.VOICE) return
        val lastTurn = _state.value.conversationTurns.lastOrNull()
        when {
            // The tutor spoke last — replay that reply.
            lastTurn?.role == ConversationTurn.Role.TUTOR && _state.value.isVoicePlaybackOn -> speakTutorTurn(lastTurn.text)
            // Otherwise the learner's turn is open — re-enter listening.
            !_state.value.isTutorTyping -> openMicrophoneForReply()
        }
    }

    fun endConversation() {
        // The flag is set first so that coroutines already running see it at their next check.
        ended = true
        tutorReply.stop()
        tutorSpeech.stop()
        turnWatch.stop()
        textToSpeech.stop()
        // Reset the listening readouts as the session ends.
        _state.value = _state.value.copy(
            isTutorTyping = false,
            isListening = false,
            silentForMs = 0L,
            partialTranscript = "",
        )
        // Release the microphone.
        viewModelScope.launch {
            speechToTextService.cancelListening()
        }
    }

    // Shows or hides the transcript.
    fun setTranscriptVisible(visible: Boolean) {
        _state.update { it.copy(isTranscriptVisible = visible) }
    }

    // Turning playback off silences the tutor; the conversation and its text stay.
    fun setVoicePlayback(enabled: Boolean) {
        _state.value = _state.value.copy(isVoicePlaybackOn = enabled)
        if (!enabled) tutorSpeech.stop()
    }

    private fun speakTutorTurn(text: String) {
        // Blank or suppressed lines are never queued. In that case the microphone is only opened
        // through the idle-speech observer.
        if (!ended && !_state.value.isPaused && _state.value.isVoicePlaybackOn && text.isNotBlank()) {
            tutorSpeech.start(text)
        }
    }

    // Reads the tutor's line aloud, then opens the microphone for the learner's reply.
    private suspend fun speakThenHandOver(text: String) {
        // endConversation may run while the line is being spoken, so ended is checked again after
        // speaking.
        if (ended) return
        textToSpeech.speak(text)
        if (ended) return
        openMicrophoneForReply()
    }

    // Only listens in voice mode with an available microphone that isn't already busy.
    private fun openMicrophoneForReply() {
        // Both the idle-speech observer and speakThenHandOver can reach this point for the same
        // line. The isListening and isTranscribing checks keep listening from starting twice.
        if (_state.value.mode != ChatMode.VOICE ||
            !_state.value.isMicrophoneAvailable ||
            _state.value.isListening ||
            _state.value.isTranscribing
        ) {
            return
        }
        beginListening()
    }

    private fun observeSpeech() {
        viewModelScope.launch {
            textToSpeech.state.collect { speech ->
                _state.update { it.copy(speech = speech) }
                if (speech == TextToSpeechService.State.Idle &&
                    _state.value.mode == ChatMode.VOICE &&
                    !ended &&
                    !_state.value.isPaused
                ) {
                    openMicrophoneForReply()
                }
            }
        }
    }

    // Keeps the tutor's name from the audio settings in the UI state.
    private fun observeTutorName() {
        viewModelScope.launch {
            audio.settings.collect { settings ->
                _state.update { it.copy(tutorName = settings.voice.tutorName) }
            }
        }
    }

    /** Re-reads microphone availability. */
    fun refreshMicrophoneAvailability() {
        _state.update { it.copy(isMicrophoneAvailable = speechToTextService.isAvailable()) }
    }

    // Mirrors the recognizer's state into the UI.
    private fun observeListening() {
        viewModelScope.launch {
            speechToTextService.state.collect { listeningState ->
                _state.update {
                    it.copy(
                        isListening = listeningState.isRecording,
                        listening = listeningState,
                    )
                }
            }
        }
    }

    fun updateComposerText(text: String) {
        _state.value = _state.value.copy(composerText = text)
    }

    fun sendComposerMessage() {
        // Whitespace-only input is ignored and leaves the composer as it is.
        val message = _state.value.composerText.trim()
        if (message.isEmpty()) return
        _state.value = _state.value.copy(composerText = "")
        sendUserMessage(message)
    }

    fun toggleListening() {
        if (_state.value.isListening) stopListening() else startListening()
    }

    private fun startListening() {
        // So the tutor doesn't talk over the user.
        tutorSpeech.stop()
        beginListening()
    }

    /**
     * Opens the microphone and starts watching for the end of the learner's turn.
     */
    private fun beginListening() {
        // Pausing or ending must never reopen the microphone, whichever path calls this.
        if (ended || _state.value.isPaused) return
        // isListening is set before the recognizer reports its state, so a second call to
        // openMicrophoneForReply is blocked right away. observeListening overwrites the flag once
        // the recognizer's state arrives.
        _state.value = _state.value.copy(isListening = true)
        viewModelScope.launch { speechToTextService.startListening() }
        turnWatch.start(Unit)
    }

    private fun stopListening() {
        turnWatch.stop()
        // The readouts are cleared at once, before the slower stop-and-transcribe call returns.
        _state.value = _state.value.copy(isListening = false, silentForMs = 0L, partialTranscript = "")
        viewModelScope.launch {
            // Whitespace-only transcripts are never sent.
            val transcribed = speechToTextService.stopListening().trim()
            if (transcribed.isNotEmpty()) sendUserMessage(transcribed)
        }
    }

    // Polls the microphone level every 250 ms and ends the turn once speech was heard and the silence has
    // lasted as long as the current text needs.
    private suspend fun watchForEndOfTurn() {
        // The scope ties every background transcription to this single watch of the turn.
        coroutineScope {
            val silentSince = TurnSilence()
            val room = RoomListener()

            val turn = TurnDraft()
            val turnFinished = TurnEnd()

            while (true) {
                delay(250)
                val loudness = speechToTextService.level.value
                val sounding = room.hear(loudness)

                // The silence counter is updated before the draft sees this tick's level, so
                // shouldWriteDown and settle below read the current silence length.
                silentSince.heard(sounding, turn)
                turn.heardLevel(loudness)
                turn.tick()

                // Anything but sound counts as quiet.
                val stillness = sounding != Room.SOUNDING

                // Start a background transcription of the audio so far when the draft asks for one.
                if (turn.shouldWriteDown(stillness, silentSince.silentForMs)) {
                    turn.writingDown(
                        stillness,
                        silentSince.silentForMs,
                        async { turn.writeDraftDown() },
                    )
                }

                // The draft's settle result can reset or adjust the silence counter before the
                // end-of-turn check reads it.
                silentSince.settledTo(turn.settle(silentSince.silentForMs))
                silentSince.sawWordsIn(turn.text)

                // Publish the live caption and the silence readouts.
                val needed = silenceNeededFor(turn.text, turn.said)
                // Every 250 ms tick publishes the caption, silence and level readouts, so the UI
                // updates at most four times a second.
                _state.update { it.copy(partialTranscript = turn.text.orEmpty(), silentForMs = silentSince.silentForMs, silenceNeededMs = needed, heardLevel = loudness) }

                // The turn ends only after speech was heard and the silence outlasted what the text needs.
                val endOfTurn = silentSince.heardSpeech && turnFinished.isOver(
                    due = silentSince.silentForMs >= needed,
                    unresolved = sounding == Room.SOUNDING || turn.isUnsettled,
                )
                if (!endOfTurn) continue

                // The pending transcription is passed along so endTurn can await it instead of
                // starting another one.
                endTurn(turn.text, turn.pending, turn.hasUnwrittenAudio)
                return@coroutineScope
            }
        }
    }

    // Writes the turn down as far as the recognizer has heard it, and holds the text for the draft's next settle.
    private suspend fun TurnDraft.writeDraftDown(): String {
        val text = speechToTextService.transcribedSoFar().firstOrNull().orEmpty()
        receive(text)
        return text
    }

    // The silence needed to end the turn: the longer of what the latest draft and the said text call for.
    private fun silenceNeededFor(known: String?, heard: String?): Long =
        maxOf(waitFor(known), waitFor(heard))

    // A finished sentence keeps the configured silence; an unfinished one, or one ending on a word that
    // continues it, waits at least 12 seconds.
    private fun waitFor(draft: String?): Long {
        val dialled = audio.settings.value.endOfTurn.silenceMs
        val heard = draft?.trim().orEmpty()
        // With no text yet, the configured silence applies unchanged.
        if (heard.isEmpty()) return dialled
        val lastWord = heard.trimEnd('.', '!', '?', '…', ',', ' ').substringAfterLast(' ').lowercase()
        val sentenceIsDone = heard.contains(FINISHED_SENTENCE) && lastWord !in CONTINUES_AFTER
        return if (sentenceIsDone) dialled else maxOf(12_000L, dialled)
    }

    // Closes the learner's turn and sends the best transcript available.
    private suspend fun endTurn(draft: String?, pending: Deferred<String>?, spokeAfterWriting: Boolean) {
        _state.value = _state.value.copy(isListening = false, silentForMs = 0L, partialTranscript = "")

        // Prefer the background transcription when it has more words than the live draft.
        val fromDraft = runCatching { pending?.await() }.getOrNull()?.trim().orEmpty()
        val draftIsFresher = wordsIn(fromDraft) > wordsIn(draft)
        val onDrawer = if (draftIsFresher) fromDraft else draft?.trim().orEmpty()

        // With no text yet, or with audio not yet transcribed, transcribe on stop; otherwise discard the recording.
        val submitted = if (onDrawer.isEmpty() || spokeAfterWriting) {
            // If the recognizer returns nothing on stop, the text chosen above is still submitted
            // rather than dropped.
            speechToTextService.stopListening().trim().ifEmpty { onDrawer }
        } else {
            // The chosen text already covers everything recorded, so the recording is discarded
            // instead of transcribed again.
            speechToTextService.cancelListening()
            onDrawer
        }
        if (submitted.isNotEmpty()) sendUserMessage(submitted)
    }

    // Shows which backend currently handles the conversation.
    fun showBackendInfo() {
        _state.update { it.copy(backend = backend.current(LlmTask.CONVERSATION)) }
    }

    fun dismissBackendInfo() {
        _state.update { it.copy(backend = null) }
    }

    /** Opens or closes the saved-word dictionary sheet. */
    fun setDictionaryVisible(visible: Boolean) {
        _state.update { it.copy(isDictionaryVisible = visible) }
    }

    // Clears the tutor failure message.
    fun dismissTutorError() {
        _state.update { it.copy(tutorError = null) }
    }

    private fun sendUserMessage(text: String) {
        // A message sent before the session is open is dropped, even though the composer has
        // already been cleared.
        val topic = _state.value.topic ?: return
        // Nothing is sent once the conversation has ended.
        if (ended) return
        val sessionId = _state.value.sessionId ?: return
        _state.value = _state.value.copy(
            conversationTurns = _state.value.conversationTurns + ConversationTurn(ConversationTurn.Role.USER, text),
            isTutorTyping = true,
            isPaused = false,
        )
        tutorReply.start(
            TutorRequest(
                topic = topic,
                sessionId = sessionId,
                questionIndex = _state.value.questionIndex,
                text = text,
                readsAsTyping = _state.value.mode != ChatMode.VOICE,
            ),
        )
    }

    // Sends the learner's line to the tutor, then shows and speaks the reply.
    private suspend fun answerLearner(request: TutorRequest) {
        // Typed lines wait a moment before the tutor answers.
        if (request.readsAsTyping) {
            // Only typed lines wait 1100 ms. Voice replies are requested immediately.
            delay(1100L)
        }
        when (val answered = sendMessage(request.sessionId, request.topic, request.questionIndex, request.text)) {
            is LlmResult.Answered -> {
                val reply = answered.value
                _state.update {
                    it.copy(
                        conversationTurns = it.conversationTurns +
                            ConversationTurn(ConversationTurn.Role.TUTOR, reply.tutorReplyText),
                        questionIndex = reply.nextQuestionIndex,
                        isTutorTyping = false,
                        tutorError = null,
                    )
                }
                speakTutorTurn(reply.tutorReplyText)
            }
            is LlmResult.Failed -> keepTurnAndSay(answered.failure)
        }
    }

    // Keeps the learner's turn and shows the failure.
    private fun keepTurnAndSay(failure: TutorFailure) {
        // The learner's turn stays in the transcript. Nothing is resent automatically.
        _state.update { it.copy(isTutorTyping = false, tutorError = failure) }
    }

}
