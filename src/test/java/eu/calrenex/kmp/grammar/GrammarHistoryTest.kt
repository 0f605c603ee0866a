/*
 * Tests the grammar history views. saved() writes attempts straight into
 * ExerciseAttemptRepository. They are then read through the topic-takes, attempt-review and
 * history view models, got from a grammarApp in a temporary home. Routes reach the view models
 * through parametersOf. Each state flow is awaited with a timeout until a predicate describing the
 * expected content holds.
 */
package eu.calrenex.kmp.grammar

import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAnswer
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttemptRepository
import eu.calrenex.kmp.grammar.ui.GrammarAttemptRoute
import eu.calrenex.kmp.grammar.ui.GrammarTopicTakesRoute
import eu.calrenex.kmp.grammar.ui.attempt.ExerciseAttemptTrigger
import eu.calrenex.kmp.grammar.ui.attempt.ExerciseAttemptViewModel
import eu.calrenex.kmp.grammar.ui.history.AttemptHistoryViewModel
import eu.calrenex.kmp.grammar.ui.takes.TopicTakesViewModel
import eu.calrenex.kmp.llm.TutorApp
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import java.nio.file.Path
import kotlin.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toInstant
import kotlinx.datetime.todayIn
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.koin.core.parameter.parametersOf

/**
 * The topic of every saved attempt, so the takes screen for it lists them all.
 */
private const val TOPIC = "a2-l01-possessivartikel-vollstaendig"

/** Reviewing and deleting an attempt, a topic's takes, the history calendar and clearing a day. */
class GrammarHistoryTest {
    @TempDir
    lateinit var home: Path

    private lateinit var app: TutorApp
    /**
     * Today and yesterday are computed in the system zone, and attempts are stamped with instants
     * in the same zone, so they fall on these calendar days.
     */
    private val zone = TimeZone.currentSystemDefault()
    private val today = Clock.System.todayIn(zone)
    private val yesterday = today.minus(1, DateTimeUnit.DAY)

    @BeforeEach
    fun start() {
        app = grammarApp(home)
    }

    @AfterEach
    fun stop() = app.close()

    /** Saves an attempt at [hour] on [day], one answer right and one wrong. */
    private suspend fun saved(id: String, day: LocalDate, hour: Int): ExerciseAttempt {
        // The chosen answer and the right answer agree in the first item and differ in the second,
        // so each attempt scores one of two.
        val answers = listOf(
            ExerciseAnswer("Wo ist ___ Wohnung?", listOf("eure", "euer"), "eure", "eure", "Wohnung is feminine."),
            ExerciseAnswer("Ich fahre mit ___ Bruder.", listOf("meinem", "meinen"), "meinem", "meinen", "mit takes the dative."),
        )
        val attempt = ExerciseAttempt(
            id = id, topicId = TOPIC, topicTitle = "unser, euer und die ganze Reihe", level = LanguageLevel.A2,
            completedAt = LocalDateTime(day, LocalTime(hour, 0)).toInstant(zone), answers = answers,
        )
        // Saved directly, outside the exercise screen.
        app.koin.get<ExerciseAttemptRepository>().save(attempt)
        return attempt
    }

    @Test
    fun `an attempt is reviewed with its answers, deleted, and gone from the topic's takes`() = runBlocking {
        saved("older", yesterday, 9)
        val newer = saved("newer", today, 0)
        val takes = app.koin.get<TopicTakesViewModel> { parametersOf(GrammarTopicTakesRoute(TOPIC)) }
        // Takes are listed newest first.
        assertEquals(listOf("newer", "older"), withTimeout(5_000) { takes.state.first { it.attempts.size == 2 } }.attempts.map { it.id })

        val review = app.koin.get<ExerciseAttemptViewModel> { parametersOf(GrammarAttemptRoute("newer")) }
        val shown = withTimeout(5_000) { review.state.first { it.attempt != null } }.attempt!!
        assertEquals(newer, shown)
        // Correct and total come from the two answers: 1 right of 2.
        assertEquals(1 to 2, shown.correct to shown.total)

        review.delete()
        // Deletion reports completion through a Deleted trigger.
        assertEquals(ExerciseAttemptTrigger.Deleted, withTimeout(5_000) { review.triggers.received.first() })
        assertNull(app.koin.get<ExerciseAttemptRepository>().attemptById("newer"))
        // The takes view model picks up the deletion on its own.
        assertEquals(listOf("older"), withTimeout(5_000) { takes.state.first { it.attempts.size == 1 } }.attempts.map { it.id })
    }

    @Test
    fun `the calendar marks practised days, lists a day's attempts, and a day is cleared`() = runBlocking {
        saved("today", today, 0)
        saved("yesterday-morning", yesterday, 9)
        saved("yesterday-evening", yesterday, 18)
        val history = app.koin.get<AttemptHistoryViewModel>()
        // Waits until both practised days and a non-empty list are loaded.
        val opened = withTimeout(5_000) { history.state.first { it.daysWithTraining.size == 2 && it.attempts.isNotEmpty() } }
        assertEquals(setOf(today, yesterday), opened.daysWithTraining)
        // The calendar opens on today, showing only today's attempt.
        assertEquals(today, opened.selectedDay)
        assertEquals(listOf("today"), opened.attempts.map { it.id })

        history.selectDay(yesterday)
        val day = withTimeout(5_000) { history.state.first { it.selectedDay == yesterday && it.attempts.size == 2 } }
        // Within a day, the evening attempt comes before the morning one.
        assertEquals(listOf("yesterday-evening", "yesterday-morning"), day.attempts.map { it.id })
        // The day score adds both attempts: 1+1 right of 2+2.
        assertEquals(2 to 4, day.dayScore)

        // Clearing asks for confirmation first; the confirm state must be shown before the clear
        // is confirmed.
        history.onClearRequested()
        withTimeout(5_000) { history.state.first { it.isConfirmingClear } }
        history.onClearConfirmed()
        // Only the selected day is cleared, so today stays in the calendar and the repository.
        val cleared = withTimeout(5_000) { history.state.first { !it.isConfirmingClear && it.attempts.isEmpty() && it.daysWithTraining.size == 1 } }
        assertEquals(setOf(today), cleared.daysWithTraining)
        assertEquals("today", app.koin.get<ExerciseAttemptRepository>().attemptById("today")?.id)
    }
}
