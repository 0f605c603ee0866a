package eu.calrenex.kmp.feedback

import com.sun.net.httpserver.HttpServer
import eu.calrenex.kmp.database.module as databaseModule
import eu.calrenex.kmp.feedback.data.module as feedbackDataModule
import eu.calrenex.kmp.feedback.usecases.ObserveFeedbackQuotaUseCase
import eu.calrenex.kmp.feedback.usecases.ObserveFeedbackThreadsUseCase
import eu.calrenex.kmp.feedback.usecases.RefreshFeedbackUseCase
import eu.calrenex.kmp.feedback.usecases.ReplyToFeedbackUseCase
import eu.calrenex.kmp.feedback.usecases.ReportIssueUseCase
import eu.calrenex.kmp.firestore.feedback.FeedbackAuthor
import eu.calrenex.kmp.firestore.feedback.FeedbackCollection
import eu.calrenex.kmp.firestore.feedback.FeedbackKind
import eu.calrenex.kmp.firestore.feedback.FeedbackStatus
import eu.calrenex.kmp.network.module as networkModule
import eu.calrenex.kmp.stubs.firestoreDocumentsUrl
import eu.calrenex.kmp.stubs.startFirestoreStandIn
import java.nio.file.Path
import kotlin.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/** Feedback over Firestore REST as the feedback modules join them, against the Firestore stand-in on loopback. */
class FeedbackTest {
    @TempDir
    lateinit var home: Path

    /**
     * Read when the instance is built, before open() changes it, so close() can put it back.
     */
    private val savedHome = System.getProperty("user.home")
    private lateinit var firestore: HttpServer
    private lateinit var app: KoinApplication

    @BeforeEach
    fun open() {
        firestore = startFirestoreStandIn()
        // The properties must be set before koinApplication builds the modules.
        System.setProperty("arty.firestore.documentsUrl", firestoreDocumentsUrl(firestore))
        System.setProperty("arty.firestore.apiKey", "local-key")
        // Anything the modules place under the user's home lands in this test's temporary
        // directory.
        System.setProperty("user.home", home.toString())
        app = koinApplication {
            modules(
                eu.calrenex.kmp.network.Di.networkModule(),
                eu.calrenex.kmp.database.Di.databaseModule(),
                eu.calrenex.kmp.feedback.data.Di.feedbackDataModule(),
            )
        }
    }

    @AfterEach
    fun close() {
        // Close the app first, then stop the server and restore the properties, in reverse order
        // of open().
        app.close()
        firestore.stop(0)
        System.setProperty("user.home", savedHome)
        System.clearProperty("arty.firestore.documentsUrl")
        System.clearProperty("arty.firestore.apiKey")
    }

    @Test
    fun `report, list my threads, read the answer and reply`() = runBlocking {
        val koin = app.koin
        // The subject has surrounding spaces, and the thread later shows it trimmed.
        val sent = koin.get<ReportIssueUseCase>()(FeedbackKind.PROBLEM, "  The video won't play ", "It stops after a second.")
        // The cast throws ClassCastException, failing the test, if the report was not sent.
        val threadId = (sent as FeedbackSendResult.Sent).threadId
        // Writes a support message straight into the Firestore collection, outside the learner's
        // use cases.
        koin.get<FeedbackCollection>().addMessage(threadId, FeedbackAuthor.SUPPORT.name, "Which video was it?", Clock.System.now())

        // The refresh returns null here; the threads are read only after it.
        assertNull(koin.get<RefreshFeedbackUseCase>()())
        val thread = koin.get<ObserveFeedbackThreadsUseCase>()().first().single()
        assertEquals(threadId, thread.id)
        assertEquals("The video won't play", thread.subject)
        assertEquals(FeedbackStatus.OPEN, thread.status)
        assertEquals(listOf(FeedbackAuthor.LEARNER, FeedbackAuthor.SUPPORT), thread.messages.map { it.author })
        // A support message after the learner's marks the thread as having an unread reply.
        assertTrue(thread.hasUnreadReply)

        assertEquals(FeedbackSendResult.Sent(threadId), koin.get<ReplyToFeedbackUseCase>()(threadId, "The first one."))
        assertNull(koin.get<RefreshFeedbackUseCase>()())
        val answered = koin.get<ObserveFeedbackThreadsUseCase>()().first().single()
        // Messages come back in the order they were written: report body, support question,
        // learner reply.
        assertEquals(listOf("It stops after a second.", "Which video was it?", "The first one."), answered.messages.map { it.text })
    }

    @Test
    fun `the sixth report of a day is refused and nothing is sent`() = runBlocking {
        val koin = app.koin
        val report = koin.get<ReportIssueUseCase>()
        // A fixed date is passed to the use cases, so the quota counts that day whatever the clock
        // says.
        val today = LocalDate(2026, 8, 11)
        repeat(5) { assertTrue(report(FeedbackKind.IDEA, "Idea $it", "More words.", today) is FeedbackSendResult.Sent) }
        val refused = report(FeedbackKind.IDEA, "Idea 6", "More words.", today)
        // The refused report carries the quota it hit: 5 used of an allowance of 5.
        assertEquals(FeedbackSendResult.QuotaSpent(FeedbackQuota(today, used = 5, allowance = 5)), refused)
        koin.get<RefreshFeedbackUseCase>()()
        // Only five threads exist after refresh, so the refused report was not sent.
        assertEquals(5, koin.get<ObserveFeedbackThreadsUseCase>()().first().size)

        val quota = koin.get<ObserveFeedbackQuotaUseCase>()
        // On the next day the reports quota starts again with none used.
        assertEquals(FeedbackQuota(today.plus(1, DateTimeUnit.DAY), used = 0), quota(FeedbackQuotaScope.Reports, today.plus(1, DateTimeUnit.DAY)).first())
        // A thread with no replies has all ten daily replies left.
        assertEquals(10, quota(FeedbackQuotaScope.Thread("any"), today).first().remaining)
    }

    @Test
    fun `a thread takes ten replies a day`() = runBlocking {
        val koin = app.koin
        val today = LocalDate(2026, 8, 11)
        val threadId = (koin.get<ReportIssueUseCase>()(FeedbackKind.QUESTION, "Levels", "What is B1?", today) as FeedbackSendResult.Sent).threadId
        val reply = koin.get<ReplyToFeedbackUseCase>()
        // Ten replies to one thread on the same day are all accepted.
        repeat(10) { assertEquals(FeedbackSendResult.Sent(threadId), reply(threadId, "Reply $it", today)) }
        assertTrue(reply(threadId, "Reply 11", today) is FeedbackSendResult.QuotaSpent)
        // The report that opened the thread used one of five; the ten replies count against the
        // thread and leave 4 reports.
        assertEquals(4, koin.get<ObserveFeedbackQuotaUseCase>()(FeedbackQuotaScope.Reports, today).first().remaining)
    }
}

