package eu.calrenex.kmp.speaking.conversation

import eu.calrenex.kmp.llm.LlmDialogEntities
import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.LlmSubject
import eu.calrenex.kmp.llm.TutorFailure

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
private fun feedbackSystemPrompt(learner: String): String =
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
private fun ScoreJson?.toDomain(fallbackLabel: String): SessionFeedback.ScoreCard =
  SessionFeedback.ScoreCard(
    label = this?.label?.takeIf { it.isNotBlank() } ?: fallbackLabel,
    grade = this?.grade.orEmpty(),
    score = (this?.score ?: 0).coerceIn(0, MAX_SCORE),
  )
