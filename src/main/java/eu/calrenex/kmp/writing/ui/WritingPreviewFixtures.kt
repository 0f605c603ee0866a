/*
 * Fixed sample data for previews. It holds two levelled topics, one open topic, a reviewed
 * submission and an unreviewed one, plus calendar dates and saved lemmas. The values refer to each
 * other by plain strings and shared constants. Each submission's topicId matches one topic's id,
 * the review's corrections quote PREVIEW_TEXT word for word, and one suggested word's lemma is in
 * PREVIEW_SAVED_LEMMAS. A change to one of these values must be carried over to the others, or the
 * links between them break.
 */
package eu.calrenex.kmp.writing.ui

import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.writing.WritingReview
import eu.calrenex.kmp.writing.WritingSubmission
import eu.calrenex.kmp.writing.WritingTopic
import kotlin.time.Instant
import kotlinx.datetime.LocalDate

/**
 * Epoch milliseconds for the unreviewed submission's createdAt. PREVIEW_AFTERNOON_MS is 10,800,000
 * ms (three hours) later.
 */
private const val PREVIEW_MORNING_MS = 1754902320000L

/**
 * Used as the reviewed submission's createdAt, so it is the later of the two submissions.
 */
private const val PREVIEW_AFTERNOON_MS = 1754913120000L

/** A fixed month for the preview dates. */
private const val PREVIEW_YEAR = 2026

/**
 * Combined with PREVIEW_YEAR and a day constant to build each preview LocalDate.
 */
private const val PREVIEW_MONTH = 8

/**
 * PREVIEW_TODAY uses this day; the day constants below it count back from it.
 */
private const val PREVIEW_TODAY_DAY = 12

// The days the writing calendar marks: yesterday, and an earlier piece of writing.
private const val PREVIEW_YESTERDAY_DAY = 11

/**
 * Goes only into PREVIEW_WRITING_DAYS. 12 − 5 puts it seven days before PREVIEW_TODAY.
 */
private const val PREVIEW_LAST_WEEK_DAY = 5

/** The word count a topic suggests. */
private const val PREVIEW_SUGGESTED_WORDS = 150

/**
 * The open topic asks for 120 words, fewer than the 150 each levelled topic suggests.
 */
private const val PREVIEW_FREE_SUGGESTED_WORDS = 120

// Score percentages of the preview review.
private const val PREVIEW_GRAMMAR_PERCENT = 54

/**
 * Each percent is set apart from the card's level text, so the bar and the level label can differ,
 * as with B1 at 72.
 */
private const val PREVIEW_VOCABULARY_PERCENT = 72

private const val PREVIEW_STRUCTURE_PERCENT = 61

/**
 * Both topics are A2 and share one suggested word count. The first id and title are repeated as
 * literals in PREVIEW_SUBMISSION.
 */
val PREVIEW_TOPICS = listOf(
    WritingTopic(
        id = "preview-tagesablauf",
        title = "Mein Tagesablauf",
        description = "A day of yours, from waking up to going to bed",
        level = LanguageLevel.A2,
        brief =
        "Beschreibe einen ganz normalen Tag. Wann stehst du auf, was machst du am Vormittag, " +
            "und wie endet der Tag?",
        pointers = listOf(
            "Wann der Tag anfängt",
            "Was bei der Arbeit passiert",
            "Der Abend",
        ),
        suggestedWords = PREVIEW_SUGGESTED_WORDS,
    ),
    WritingTopic(
        id = "preview-stadt",
        title = "Die Stadt, in der ich wohne",
        description = "Where you live, and what you would show someone visiting",
        level = LanguageLevel.A2,
        brief =
        "Schreib über deine Stadt: was dir gefällt und was du ändern würdest.",
        pointers = listOf(
            "Wie die Stadt aussieht",
            "Was du dort gern machst",
        ),
        suggestedWords = PREVIEW_SUGGESTED_WORDS,
    ),
)

/**
 * Unlike PREVIEW_TOPICS, this topic has a null level, no pointers and isOpen set. Its id and title
 * are repeated in the second submission.
 */
val PREVIEW_FREE_TOPIC = WritingTopic(
    id = "preview-frei",
    title = "Freies Schreiben",
    description = "No brief — write about whatever you turned up with",
    level = null,
    brief = "Schreib über das, was dich gerade beschäftigt.",
    pointers = emptyList(),
    suggestedWords = PREVIEW_FREE_SUGGESTED_WORDS,
    isOpen = true,
)

/** The sample text of the preview submission. */
const val PREVIEW_TEXT =
    "Ich stehe jeden Tag um sieben Uhr auf. " +
        "Zuerst trinke ich einen Kaffee und lese kurz die Nachrichten. " +
        "Dann fahre ich zur Arbeit mit dem Fahrrad. " +
        "Am Nachmittag habe ich meistens Besprechungen, und danach koche ich zu Hause. " +
        "Der Abend ist ruhig. Ich lese ein Buch oder ich sehe eine Serie, und um elf Uhr gehe ich ins Bett."

/**
 * Two arguments here have no names and bind by position: the summary text after structure, and the
 * word list after polishedVersion. Reordering WritingReview's parameters would move them.
 * polishedVersion applies both corrections and joins two sentences with bevor, as the first
 * improvement suggests.
 */
val PREVIEW_REVIEW = WritingReview(
    headline = "A clear, well-ordered day — the tenses hold all the way through",
    grammar = WritingReview.ScoreCard(label = "Grammar", value = "A2", percent = PREVIEW_GRAMMAR_PERCENT),
    vocabulary = WritingReview.ScoreCard(
        label = "Vocabulary",
        value = "B1",
        percent = PREVIEW_VOCABULARY_PERCENT,
    ),
    structure = WritingReview.ScoreCard(label = "Structure", value = "A2", percent = PREVIEW_STRUCTURE_PERCENT),
    "You kept the present tense steady across the whole piece and used the time markers the brief " +
        "asked for. Every sentence is finished, and the day is easy to follow from one to the next.",
    corrections = listOf(
        WritingReview.Correction(
            wrong = "Dann fahre ich zur Arbeit mit dem Fahrrad.",
            right = "Dann fahre ich mit dem Fahrrad zur Arbeit.",
            note = "The manner goes before the destination — mit dem Fahrrad first, zur Arbeit after.",
        ),
        WritingReview.Correction(
            wrong = "Ich lese ein Buch oder ich sehe eine Serie",
            right = "Ich lese ein Buch oder sehe eine Serie",
            note = "After oder the subject need not be repeated when it is the same one.",
        ),
    ),
    improvements = listOf(
        WritingReview.Improvement(
            title = "Join the short sentences",
            suggestion =
            "Three sentences in a row start with a time. Joining two of them with und or " +
                "bevor would let the day flow instead of ticking.",
        ),
        WritingReview.Improvement(
            title = "Say something about the day",
            suggestion =
            "The brief asks what a day is like, not only what happens in it — one sentence " +
                "on how you feel about it would finish the piece.",
        ),
    ),
    polishedVersion =
    "Ich stehe jeden Tag um sieben Uhr auf. Zuerst trinke ich einen Kaffee und lese kurz die " +
        "Nachrichten, bevor ich mit dem Fahrrad zur Arbeit fahre. Am Nachmittag habe ich meistens " +
        "Besprechungen, und danach koche ich zu Hause. Der Abend ist ruhig: ich lese ein Buch oder " +
        "sehe eine Serie, und um elf Uhr gehe ich ins Bett.",
    listOf(
        WritingReview.SuggestedWord(
            word = "der Feierabend",
            lemma = "feierabend",
            translation = "end of the working day",
            partOfSpeech = "noun · der",
        ),
        WritingReview.SuggestedWord(
            word = "die Besprechung",
            lemma = "besprechung",
            translation = "meeting",
            partOfSpeech = "noun · die",
        ),
        WritingReview.SuggestedWord(
            word = "erledigen",
            lemma = "erledigen",
            translation = "to get done, to deal with",
            partOfSpeech = "verb",
        ),
    ),
)

/**
 * topicTitle is stored next to topicId rather than looked up, so both must match the first topic
 * by hand.
 */
val PREVIEW_SUBMISSION = WritingSubmission(
    id = "preview-piece-1",
    topicId = "preview-tagesablauf",
    topicTitle = "Mein Tagesablauf",
    text = PREVIEW_TEXT,
    createdAt = Instant.fromEpochMilliseconds(PREVIEW_AFTERNOON_MS),
    review = PREVIEW_REVIEW,
)

/**
 * The reviewed piece comes first and carries the later timestamp, so the list runs newest first.
 * The second piece, with its null review, covers the not-yet-reviewed case.
 */
val PREVIEW_SUBMISSIONS = listOf(
    PREVIEW_SUBMISSION,
    WritingSubmission(
        id = "preview-piece-2",
        topicId = "preview-frei",
        topicTitle = "Freies Schreiben",
        text =
        "Gestern war ich im Museum. Es gab eine Ausstellung über alte Karten, und ich habe " +
            "fast zwei Stunden dort verbracht.",
        createdAt = Instant.fromEpochMilliseconds(PREVIEW_MORNING_MS),
        // No review yet.
        review = null,
    ),
)

/** The day the previews treat as today. */
val PREVIEW_TODAY = LocalDate(PREVIEW_YEAR, PREVIEW_MONTH, PREVIEW_TODAY_DAY)

/**
 * Day 11, one day before PREVIEW_TODAY. It is also in PREVIEW_WRITING_DAYS, so the selected day is
 * one of the marked days.
 */
val PREVIEW_SELECTED_DAY = LocalDate(PREVIEW_YEAR, PREVIEW_MONTH, PREVIEW_YESTERDAY_DAY)

/**
 * Two dates; PREVIEW_TODAY is not among them.
 */
val PREVIEW_WRITING_DAYS = setOf(
    PREVIEW_SELECTED_DAY,
    LocalDate(PREVIEW_YEAR, PREVIEW_MONTH, PREVIEW_LAST_WEEK_DAY),
)

/**
 * Holds the lowercase lemma of die Besprechung. So one of the review's three suggested words has
 * its lemma in this set, and the other two do not.
 */
val PREVIEW_SAVED_LEMMAS = setOf("besprechung")
