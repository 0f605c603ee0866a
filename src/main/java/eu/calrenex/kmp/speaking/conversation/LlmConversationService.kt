package eu.calrenex.kmp.speaking.conversation

import eu.calrenex.kmp.llm.LlmApi
import eu.calrenex.kmp.llm.LlmDialogEntities
import eu.calrenex.kmp.llm.LlmPrompt
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.LlmSubject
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
            tutor = audio.settings.value.voice.tutorName,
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
                    LlmDialogEntities.Role.USER, topic.openingInstruction(persona, hasMetBefore),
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
                LlmResult.Answered(TutorReply(TutorMessage(result.value), questionIndex, hasMoreScriptedQuestions = true))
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

/**
 * Caps a spoken tutor turn; the system prompt separately asks for at most 35 words, so this is a
 * ceiling well above what a compliant reply needs.
 */
private const val MAX_REPLY_TOKENS = 200
/**
 * Floor for the feedback reply: even a short transcript gets room for a full JSON report, since a
 * reply cut off mid-object cannot be parsed.
 */
private const val MIN_FEEDBACK_TOKENS = 4000
/**
 * Ceiling for the feedback reply; a request of 7000 characters still gets 5000 tokens, so very
 * long sessions share this fixed budget.
 */
private const val MAX_FEEDBACK_TOKENS = 5000
/**
 * Scales the feedback budget with request length: a 4500-character request gets 4500 tokens, lying
 * between the floor and the ceiling.
 */
private const val FEEDBACK_TOKENS_PER_CHAR = 1
private const val MAX_TRANSCRIPT_TURNS = 20
/**
 * Livelier sampling for conversation than for assessment, where the reply must follow a fixed JSON
 * shape.
 */
private const val TUTOR_TEMPERATURE = 0.7
/**
 * Lower than the tutor temperature so grades and the JSON structure stay steadier across runs.
 */
private const val FEEDBACK_TEMPERATURE = 0.4

/**
 * Tokens allowed for the feedback reply: one per character of the request, kept between
 * [MIN_FEEDBACK_TOKENS] and [MAX_FEEDBACK_TOKENS].
 */
internal fun feedbackTokensFor(request: String): Int =
  (request.length * FEEDBACK_TOKENS_PER_CHAR).coerceIn(
    minimumValue = MIN_FEEDBACK_TOKENS,
    maximumValue = MAX_FEEDBACK_TOKENS,
  )

/** The failure returned when there is no conversation to work with. */
internal fun noSuchConversation(): LlmResult.Failed =
  LlmResult.Failed(TutorFailure.NoSuchTopic(LlmSubject.CONVERSATION))

/** Upper bound of a score card's score. */
private const val MAX_SCORE = 100

// --- prompts ------------------------------------------------------------------------------------

/**
 * The speaking tutor's system prompt: a German conversation partner for the learner described by
 * [persona], on the level and topic of [topic].
 *
 * A scripted topic hands the model its [TutorTopic.scriptedQuestions] as points worth touching; an
 * open session hands it nothing to follow.
 */
private fun tutorSystemPrompt(topic: TutorTopic, persona: TutorPersona): String =
  """
    Du bist ${persona.tutor}, ein deutscher Gesprächspartner. Du sprichst mit einer Person, die
    Deutsch lernt. ${learnerBriefing(persona.learner)}
    ${topic.briefing()}

    Du führst ein echtes Gespräch, kein Interview:
    - Greif immer ein KONKRETES Detail auf, das die Person gerade gesagt hat: den Ort, das Essen,
      die Person, das Gefühl. Nenne es beim Namen.
    - Stell dann genau eine Frage, die nur zu dieser Antwort passen kann. Keine Frage, die man an
      jede beliebige Antwort anhängen könnte.
    - War die Antwort sehr kurz oder vage, hak nach: frag nach einem Beispiel, einem Grund oder
      einem Gefühl. Wechsle nicht einfach das Thema.
    - Erzähl ab und zu selbst kurz etwas von dir — eine Meinung, eine Erinnerung —, damit es sich
      wie ein Gespräch anfühlt und nicht wie eine Prüfung.

    Verboten:
    - Leere Floskeln als Reaktion: "Toll!", "Super!", "Wie interessant!", "Das klingt spannend!",
      "Sehr gut!". Zeig dein Interesse durch die Frage, nicht durch Lob.
    - Grammatik zu korrigieren oder die Person zu bewerten. Das kommt erst am Ende der Sitzung.
    - Markdown, Aufzählungen, Emojis, Regieanweisungen oder Text in Klammern. Deine Antwort wird
      vorgelesen, sie muss gesprochenes Deutsch sein.

    Sprache: Antworte NUR auf Deutsch, höchstens 35 Wörter. Passe dich dem Niveau an — auf A1–A2
    einfache Sätze im Präsens und häufige Wörter.

    ${topic.groundToCover()}
    """
    .trimIndent()

/** The level and topic to talk about, or an invitation for the learner to choose one. */
private fun TutorTopic.briefing(): String =
  if (isOpen) {
    "Es gibt kein festes Thema — die Person wählt selbst, worüber gesprochen wird. " +
      "Frag zu Beginn danach und folge dann ihrem Thema. " +
      "Richte dein Deutsch nach dem, was du hörst: so einfach wie nötig, so natürlich wie möglich."
  } else {
    "Die Person lernt auf Niveau ${level.uppercase()}. " +
      "Thema: \"${title}\" — ${description}."
  }

/**
 * What the conversation may move towards: the scripted points of a set topic, listed one per line,
 * or earlier details of the conversation when the topic is open.
 */
private fun TutorTopic.groundToCover(): String =
  if (isOpen) {
    "Wenn das Gespräch ins Stocken gerät, frag nach etwas, das die Person vorhin erwähnt hat, " +
      "statt ein neues Thema vorzuschlagen."
  } else {
    "Diese Punkte sind es wert, irgendwann berührt zu werden — in deinen eigenen Worten, in " +
      "beliebiger Reihenfolge, und nur wenn das Gespräch von selbst dorthin führt:\n" +
      scriptedQuestions.joinToString("\n") { "- $it" }
  }

/** The feedback system prompt, fixing the shape of the JSON reply with a worked example. */
private fun feedbackSystemPrompt(learner: String?): String =
  """
    You assess a learner's German after a practice conversation. They are called
    ${addressed(learner)}. Answer with a single JSON object and nothing else, in exactly this
    shape:

    {
      "headline": "one warm sentence in English, addressed to them by name",
      "fluency": {"label": "Fluency", "grade": "B1+", "score": 72},
      "grammar": {"label": "Grammar", "grade": "short word", "score": 61},
      "vocabulary": {"label": "Vocabulary", "grade": "short word", "score": 68},
      "whatWentWell": "two or three sentences in English, specific to what they wrote",
      "corrections": [{"wrong": "their German", "right": "corrected German", "note": "why, in English"}],
      "wordsToAdd": [{"word": "das Wort", "lemma": "wort", "translation": "the word", "partOfSpeech": "noun · das"}]
    }

    Work through EVERY sentence the learner said, in the order they said them, and give a
    correction for each one that has a mistake in it. Do not stop after the first few and do not
    pick out only the worst — a learner who said eight sentences with mistakes in six expects six
    entries. Group nothing: one entry per sentence. "wrong" must be that sentence as the learner
    actually said it. A sentence that is already correct gets no entry, and a conversation with no
    mistakes worth naming returns an empty corrections array rather than an invented one.

    Give at most five words in "wordsToAdd", drawn from this conversation. "lemma" is the word
    lower-cased with only the letters a-z and äöüß kept.

    The numbers above are an example of the shape, not the answer: every "score" is a whole number
    between 0 and 100 of your own choosing. Write it as a bare number — a range like 70-75 is not
    valid JSON and loses the whole report.
    """.trimIndent()

/** The topic heading followed by the whole transcript, each turn labelled with its speaker. */
private fun feedbackRequest(topic: TutorTopic, transcript: List<LlmDialogEntities>): String {
  // Every turn is kept in its original order; only a USER role is labelled "Learner", so any other
  // role is shown as "Tutor".
  val lines =
    transcript.joinToString("\n") { turn ->
      val speaker = if (turn.role == LlmDialogEntities.Role.USER) "Learner" else "Tutor"
      "$speaker: ${turn.text}"
    }
  // An open topic has no title or level to show, so it gets a fixed heading instead.
  val heading =
    if (topic.isOpen) {
      "Topic: open conversation"
    } else {
      "Topic: ${topic.title} (${topic.level.uppercase()})"
    }
  // A blank line separates the heading from the first turn. An empty transcript still yields a
  // heading followed by two newlines.
  return "$heading\n\n$lines"
}

/** A score card the UI can show, filling in a label the model failed to give. */
internal fun ScoreJson?.toDomain(fallbackLabel: String): SessionFeedback.ScoreCard =
  SessionFeedback.ScoreCard(
    label = this?.label?.takeIf { it.isNotBlank() } ?: fallbackLabel,
    value = this?.grade.orEmpty(),
    percent = (this?.score ?: 0).coerceIn(0, MAX_SCORE),
  )
