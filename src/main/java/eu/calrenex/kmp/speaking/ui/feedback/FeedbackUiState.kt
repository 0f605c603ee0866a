package eu.calrenex.kmp.speaking.ui.feedback

import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.speaking.models.ConversationTurn
import eu.calrenex.kmp.speaking.models.FeedbackReport
import eu.calrenex.kmp.voiceaudio.tts.voice.TTSVoice

/**
 * Everything the feedback screen needs to paint, in one immutable snapshot.
 *
 * @property report the analysed feedback, or null before one is available.
 * @property tutorName tutor display name.
 * @property conversationTurns messages of the conversation.
 * @property isGenerating true while the tutor is analysing the conversation.
 * @property canRequest whether the analyse action is available.
 * @property error set when the analyse request fails.
 * @property savedWordLemmas lemmas of suggested words already saved.
 */
data class FeedbackUiState(
	val report: FeedbackReport? = null,
	val tutorName: String = TTSVoice.DEFAULT.tutorName,
	val conversationTurns: List<ConversationTurn> = emptyList(),
	val isGenerating: Boolean = false,
	val canRequest: Boolean = false,
	val error: TutorFailure? = null,
	val savedWordLemmas: Set<String> = emptySet(),
)
