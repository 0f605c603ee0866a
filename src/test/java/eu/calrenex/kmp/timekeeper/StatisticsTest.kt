/*
 * Tests activity tracking and statistics through the database and timekeeper Koin modules. Before
 * the Koin application is built, user.home is redirected to the temp directory so the database
 * sits under it. close() restores the old home after the application is closed. Activity enters
 * through ActivityTracker or RecordActivityUseCase and is read back through StatisticsViewModel or
 * ObserveActivityStatisticsUseCase.
 */
package eu.calrenex.kmp.timekeeper

import eu.calrenex.kmp.database.module as databaseModule
import eu.calrenex.kmp.timekeeper.data.module as timekeeperDataModule
import eu.calrenex.kmp.timekeeper.ui.StatisticsViewModel
import eu.calrenex.kmp.timekeeper.ui.module as timekeeperUiModule
import eu.calrenex.kmp.timekeeper.usecases.ObserveActivityStatisticsUseCase
import eu.calrenex.kmp.timekeeper.usecases.RecordActivityUseCase
import java.nio.file.Path
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildFactory

/** Statistics and activity tracking as the timekeeper modules join them, on a database under a temp home. */
class StatisticsTest {
    @TempDir
    lateinit var home: Path

    /**
     * Captured at construction, before open() changes the property, so close() can put it back for
     * later tests.
     */
    private val savedHome = System.getProperty("user.home")
    private lateinit var app: KoinApplication

    @BeforeEach
    fun open() {
        System.setProperty("user.home", home.toString())
        app = koinApplication {
            modules(
                eu.calrenex.kmp.database.Di.databaseModule(),
                eu.calrenex.kmp.timekeeper.data.Di.timekeeperDataModule(),
                eu.calrenex.kmp.timekeeper.ui.Di.timekeeperUiModule(),
                // What the app module adds: a fresh scope for each consumer.
                module { buildFactory(CoroutineScope::class, null) { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) } },
            )
        }
    }

    @AfterEach
    fun close() {
        app.close()
        System.setProperty("user.home", savedHome)
    }

    @Test
    fun `tracked time shows per week and a week back, short stretches dropped`() = runBlocking {
        val koin = app.koin
        val tracker = koin.get<ActivityTracker>()
        val start = Clock.System.now() - 1.hours
        // Reading runs 12 minutes and Speaking only 4 seconds before stop. The 4-second stretch is
        // dropped, so only READING to 12 minutes is expected.
        tracker.switchTo(LearningActivity.READING, at = start)
        tracker.switchTo(LearningActivity.SPEAKING, at = start + 12.minutes)
        tracker.stop(at = start + 12.minutes + 4.seconds)
        // Recorded nine days back, so it falls in the week before rather than in this one.
        koin.get<RecordActivityUseCase>()(LearningActivity.GRAMMAR, Clock.System.now() - 9.days, 20.minutes)

        val statistics = koin.get<StatisticsViewModel>()
        val thisWeek = withTimeout(5_000) { statistics.state.first { !it.statistics.isEmpty } }.statistics
        assertEquals(mapOf(LearningActivity.READING to 12.minutes), thisWeek.perActivity)
        assertEquals(7, thisWeek.days.size)
        assertEquals(1, thisWeek.activeDays)
        // The view starts at the current period, so there is no later period to move forward to.
        assertFalse(statistics.state.value.canGoForward)

        statistics.showPrevious()
        val weekBefore = withTimeout(5_000) { statistics.state.first { it.periodsBack == 1 && !it.statistics.isEmpty } }
        assertEquals(mapOf(LearningActivity.GRAMMAR to 20.minutes), weekBefore.statistics.perActivity)
        // The previous week starts exactly 7 epoch days before this one.
        assertEquals(thisWeek.from.toEpochDays() - 7, weekBefore.statistics.from.toEpochDays())
        assertTrue(weekBefore.canGoForward)

        // Switching to YEAR resets periodsBack to 0. The total is 12 + 20 = 32 minutes over 365
        // days, so the week-old grammar time is included.
        statistics.selectRange(StatisticsRange.YEAR)
        val year = withTimeout(5_000) { statistics.state.first { it.range == StatisticsRange.YEAR && it.statistics.total == 32.minutes } }
        assertEquals(0, year.periodsBack)
        assertEquals(365, year.statistics.days.size)
    }

    @Test
    fun `a stretch counts from five seconds, wholly on the day it started`() = runBlocking {
        val record = app.koin.get<RecordActivityUseCase>()
        val observe = app.koin.get<ObserveActivityStatisticsUseCase>()
        val zone = TimeZone.UTC
        val morning = LocalDateTime(2026, 3, 10, 9, 0).toInstant(zone)
        record(LearningActivity.WRITING, morning, 4.seconds, zone)
        record(LearningActivity.LISTENING, morning + 1.minutes, 5.seconds, zone)
        record(LearningActivity.LISTENING, LocalDateTime(2026, 3, 10, 23, 50).toInstant(zone), 30.minutes, zone)

        val day = observe(StatisticsRange.DAY, today = LocalDate(2026, 3, 10)).first()
        assertEquals(mapOf(LearningActivity.LISTENING to 30.minutes + 5.seconds), day.perActivity)
        // 30 minutes 5 seconds is formatted as "30m", so the seconds are not shown.
        assertEquals("30m", formatSpent(day.total))
        // Asking for one day back from the next day gives the same day's totals. Asking for the
        // next day itself gives nothing.
        assertEquals(day.perActivity, observe(StatisticsRange.DAY, periodsBack = 1, today = LocalDate(2026, 3, 11)).first().perActivity)
        assertTrue(observe(StatisticsRange.DAY, today = LocalDate(2026, 3, 11)).first().isEmpty)
    }
}
