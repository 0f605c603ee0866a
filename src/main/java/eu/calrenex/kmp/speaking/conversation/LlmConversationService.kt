package eu.calrenex.kmp.speaking.conversation

import eu.calrenex.kmp.llm.LlmApi
import eu.calrenex.kmp.llm.LlmDialogEntities
import eu.calrenex.kmp.llm.LlmPrompt
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.LlmTask
import eu.calrenex.kmp.llm.LlmWork
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.llm.jsonObjectOrNull
import eu.calrenex.kmp.settings.domain.profile.ObserveLearnerNameUseCase
import eu.calrenex.kmp.voiceaudio.settings.AudioPreferences
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

/**
 * The production [ConversationService]: a thin adapter from the domain conversation port to the
 * shared LLM stack. Every branch maps onto an explicit [LlmResult] variant.
 */
@Single(binds = [ConversationService::class])
class LlmConversationService(
    private val api: LlmApi,
    private val audio: AudioPreferences,
    // The learner's Settings-chosen name, used in every prompt built here.
    private val observeLearnerName: ObserveLearnerNameUseCase,
) : ConversationService {

    // Lenient on top of ignoreUnknownKeys: a model may emit JSON that is *almost* valid.
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /** The roleplay rendered with the user's chosen tutor name and the learner's Settings-chosen name. */
    private suspend fun persona(): TutorPersona =
        TutorPersona(
            tutorName = audio.settings.value.voice.tutorName,
            learner = observeLearnerName().first(),
        )

    override suspend fun startConversation(topicId: String, hasMetBefore: Boolean): LlmResult<TutorMessage> {
        // An unknown topic id fails without calling the model.
        val topic = topicOrNull(topicId) ?: return noSuchConversation()
        // The persona is read once and shared by the system prompt and the opening instruction, so
        // both use the same names even if Settings change mid-call.
        val persona = persona()
        val result = generate(
            systemPrompt = tutorSystemPrompt(topic, persona),
            turns = listOf(
                LlmDialogEntities(
                    LlmDialogEntities.Role.USER, openingInstruction(topic, persona, hasMetBefore),
                ),
            ),
            maxTokens = 200,
            temperature = 0.7,
            task = LlmTask.CONVERSATION,
        )
        // A Failed result is returned as it is, since its type parameter does not depend on the
        // payload; only Answered needs rewrapping into the domain type.
        return when (result) {
            is LlmResult.Answered -> LlmResult.Answered(TutorMessage(result.value))
            is LlmResult.Failed -> result
        }
    }

    override suspend fun respond(
        topicId: String,
        questionIndex: Int,
        userMessage: String,
        transcript: List<LlmDialogEntities>,
    ): LlmResult<TutorReply> {
        // The tail is taken after appending the new user message, so that message is always kept;
        // with more than 20 turns the oldest ones, not the newest, are dropped.
        val topic = topicOrNull(topicId) ?: return noSuchConversation()
        // Keep only the recent tail of the conversation.
        val messages = (transcript + LlmDialogEntities(LlmDialogEntities.Role.USER, userMessage))
            .takeLast(20)
        val result = generate(
            systemPrompt = tutorSystemPrompt(topic, persona()),
            turns = messages,
            maxTokens = 200,
            temperature = 0.7,
            task = LlmTask.CONVERSATION,
        )
        // The caller's questionIndex is echoed back unchanged and questionAsked is always true
        // here, whatever the model said.
        return when (result) {
            is LlmResult.Answered ->
                LlmResult.Answered(TutorReply(TutorMessage(result.value), questionIndex, questionAsked = true))
            is LlmResult.Failed -> result
        }
    }

    override suspend fun generateFeedback(
        topicId: String,
        transcript: List<LlmDialogEntities>,
    ): LlmResult<SessionFeedback> {
        val topic = topicOrNull(topicId) ?: return noSuchConversation()
        // The request is built before the call because its size sets the token budget for the
        // feedback.
        val request = feedbackRequest(topic, transcript)
        val result = generate(
            systemPrompt = feedbackSystemPrompt(persona().learner),
            turns = listOf(LlmDialogEntities(LlmDialogEntities.Role.USER, request)),
            maxTokens = feedbackTokensFor(request),
            temperature = 0.4,
            task = LlmTask.CONVERSATION_FEEDBACK,
            jsonOnly = true,
        )
        return when (result) {
            is LlmResult.Answered -> {
                // The model may wrap the JSON in other text, so the object is cut out first; a
                // parse failure or a missing object both fall through to null and surface as
                // Garbled rather than throwing.
                val feedback = jsonObjectOrNull(result.value)
                    ?.let { runCatching { json.decodeFromString(FeedbackJson.serializer(), it) }.getOrNull() }
                    ?.toDomain()
                if (feedback != null) LlmResult.Answered(feedback)
                else LlmResult.Failed(TutorFailure.Garbled(LlmWork.FEEDBACK))
            }
            is LlmResult.Failed -> result
        }
    }

    /**
     * jsonOnly defaults to false; only feedback asks for a JSON-only answer.
     */
    private suspend fun generate(
        systemPrompt: String,
        turns: List<LlmDialogEntities>,
        maxTokens: Int,
        temperature: Double,
        task: LlmTask,
        jsonOnly: Boolean = false,
    ): LlmResult<String> =
        api.generate(LlmPrompt(systemPrompt, turns, maxTokens, temperature, jsonOnly, task))
}
