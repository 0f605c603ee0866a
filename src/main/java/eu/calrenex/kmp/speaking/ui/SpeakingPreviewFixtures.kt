/*
 * Supplies fixed sample data for previewing the speaking screens: two level-A2 topics, a free-talk
 * topic, two held conversations, a calendar context, a four-turn chat, a set of saved lemmas and a
 * full feedback report. All values are read-only top-level constants, so every preview reads the
 * same data. The pieces point at each other by id and title. Each held conversation's topicId and
 * topicTitle match a topic defined here, the selected day is one of the dialog days, and the
 * report quotes the user's chat turns.
 */
package eu.calrenex.kmp.speaking.ui

import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.speaking.models.ConversationHeld
import eu.calrenex.kmp.speaking.models.ConversationTurn
import eu.calrenex.kmp.speaking.models.FeedbackReport
import eu.calrenex.kmp.speaking.models.Topic
import kotlin.time.Instant
import kotlinx.datetime.LocalDate

/**
 * Year and month are shared by every preview date below, so only the day constants set today, the
 * selected day and the day last week apart.
 */
private const val PREVIEW_YEAR = 2026
private const val PREVIEW_MONTH = 8
private const val PREVIEW_TODAY_DAY = 12
private const val PREVIEW_YESTERDAY_DAY = 11
/**
 * Day 5 is one week before day 12, the day PREVIEW_TODAY uses, which gives the history a second
 * dialog day besides the selected one.
 */
private const val PREVIEW_LAST_WEEK_DAY = 5

// Fixed start instants for the preview conversations.
private const val PREVIEW_MORNING_MS = 1_754_902_320_000L
/**
 * The afternoon instant is 10_800_000 ms, or three hours, after the morning one (1_754_913_120_000
 * − 1_754_902_320_000).
 */
private const val PREVIEW_AFTERNOON_MS = 1_754_913_120_000L

/**
 * Both topics are at level A2 and leave isOpen unset, unlike PREVIEW_FREE_TALK; the first id,
 * preview-reisen, is the topicId of the first held conversation.
 */
val PREVIEW_TOPICS = listOf(
    Topic(
        id = "preview-reisen",
        title = "Reisen",
        description = "Travel, holidays and places you love",
        level = LanguageLevel.A2,
    ),
    Topic(
        id = "preview-essen",
        title = "Essen & Kochen",
        description = "Food, restaurants and cooking at home",
        level = LanguageLevel.A2,
    ),
)

/**
 * Free-talk topic with a null level and isOpen set to true; the second held conversation reuses
 * its id and title.
 */
val PREVIEW_FREE_TALK = Topic(
    id = "preview-frei",
    title = "Freies Gespräch",
    description = "No topic — talk about whatever you turned up with",
    level = null,
    isOpen = true,
)

/**
 * The list runs newest first: the first entry starts at the afternoon instant and the second at
 * the morning one. Neither has feedback, and the second copies the free-talk topic, including its
 * null level.
 */
val PREVIEW_CONVERSATIONS_HELD = listOf(
    ConversationHeld(
        id = "preview-dialog-1",
        topicId = "preview-reisen",
        topicTitle = "Reisen",
        level = LanguageLevel.A2,
        startedAt = Instant.fromEpochMilliseconds(PREVIEW_AFTERNOON_MS),
        messageCount = 4,
        feedback = null,
    ),
    ConversationHeld(
        id = "preview-dialog-2",
        topicId = "preview-frei",
        topicTitle = "Freies Gespräch",
        level = null,
        startedAt = Instant.fromEpochMilliseconds(PREVIEW_MORNING_MS),
        messageCount = 2,
        feedback = null,
    ),
)

val PREVIEW_TODAY: LocalDate = LocalDate(PREVIEW_YEAR, PREVIEW_MONTH, PREVIEW_TODAY_DAY)

/**
 * The selected day is 11, one day before PREVIEW_TODAY's 12, and it is also one of
 * PREVIEW_DIALOG_DAYS.
 */
val PREVIEW_SELECTED_DAY: LocalDate = LocalDate(PREVIEW_YEAR, PREVIEW_MONTH, PREVIEW_YESTERDAY_DAY)

/** Days that have conversations in the preview history. */
val PREVIEW_DIALOG_DAYS: Set<LocalDate> =
    setOf(PREVIEW_SELECTED_DAY, LocalDate(PREVIEW_YEAR, PREVIEW_MONTH, PREVIEW_LAST_WEEK_DAY))

/**
 * Turns alternate tutor and user, starting with the tutor; both user sentences reappear in
 * PREVIEW_REPORT's corrections.
 */
val PREVIEW_TURNS = listOf(
    ConversationTurn(ConversationTurn.Role.TUTOR, "Hallo! Wohin bist du das letzte Mal gereist?"),
    ConversationTurn(ConversationTurn.Role.USER, "Ich bin nach Wien gefahren mit dem Zug."),
    ConversationTurn(
        ConversationTurn.Role.TUTOR,
        "Schön! Wien ist eine wunderbare Stadt. Wie lange bist du dort geblieben, " +
            "und was hat dir am besten gefallen?",
    ),
    ConversationTurn(
        ConversationTurn.Role.USER,
        "Drei Tage. Der Kaffee war sehr gut und die Häuser sind so alt.",
    ),
)

/** Lowercase lemmas treated as already saved in previews. */
val PREVIEW_SAVED_LEMMAS = setOf("haus", "häuser", "zug")

/**
 * Each score card pairs a level label with a percent. The suggested lemmas, unterkunft and
 * übernachten, are absent from PREVIEW_SAVED_LEMMAS, while the saved lemmas haus, häuser and zug
 * come from words in PREVIEW_TURNS.
 */
val PREVIEW_REPORT = FeedbackReport(
    headline = "A confident conversation about travelling",
    fluency = FeedbackReport.ScoreCard(label = "Fluency", value = "B1", percent = 68),
    grammar = FeedbackReport.ScoreCard(label = "Grammar", value = "A2", percent = 54),
    vocabulary = FeedbackReport.ScoreCard(label = "Vocabulary", value = "B1", percent = 72),
    whatWentWell = "You answered every question without switching to English, and you kept the " +
        "past tense going across four turns.",
    corrections = listOf(
        FeedbackReport.Correction(
            wrong = "Ich bin nach Wien gefahren mit dem Zug.",
            right = "Ich bin mit dem Zug nach Wien gefahren.",
            note = "The manner goes before the destination — mit dem Zug first, nach Wien after.",
        ),
        FeedbackReport.Correction(
            wrong = "die Häuser sind so alt",
            right = "die Häuser sind so alt",
            note = "Right as it stands — worth noticing that Haus takes an umlaut in the plural.",
        ),
    ),
    wordsToAdd = listOf(
        FeedbackReport.SuggestedWord(
            word = "die Unterkunft",
            lemma = "unterkunft",
            translation = "accommodation",
            partOfSpeech = "noun",
        ),
        FeedbackReport.SuggestedWord(
            word = "übernachten",
            lemma = "übernachten",
            translation = "to stay overnight",
            partOfSpeech = "verb",
        ),
    ),
)
