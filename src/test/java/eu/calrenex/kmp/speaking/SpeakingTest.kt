package eu.calrenex.kmp.speaking

import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.LlmSubject
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.llm.pointVendorsAt
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.speaking.conversation.ConversationService
import eu.calrenex.kmp.speaking.models.ConversationTurn
import eu.calrenex.kmp.speaking.models.ConversationTurn.Role.TUTOR
import eu.calrenex.kmp.speaking.models.ConversationTurn.Role.USER
import eu.calrenex.kmp.speaking.ui.history.DialogHistoryViewModel
import eu.calrenex.kmp.speaking.ui.topics.TopicsViewModel
import eu.calrenex.kmp.speaking.usecases.EndConversationUseCase
import eu.calrenex.kmp.speaking.usecases.GetDialogFeedbackUseCase
import eu.calrenex.kmp.speaking.usecases.GetDialogTranscriptUseCase
import eu.calrenex.kmp.speaking.usecases.ObserveTodayDialogsUseCase
import eu.calrenex.kmp.stubs.startTutorModelStandIn
import java.nio.file.Path
import kotlin.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** Topics and today's dialogs, a conversation with the tutor, its feedback, and the dialog history. */
class SpeakingTest {
    @TempDir
    lateinit var home: Path

    /**
     * Started when the test instance is built. JUnit creates one instance per test method by
     * default, so every test gets its own server, which stop() shuts down.
     */
    private val standIn = startTutorModelStandIn()
    private lateinit var app: SpeakingApp

    @BeforeEach
    fun start() {
        pointVendorsAt("http://127.0.0.1:${standIn.address.port}")
        app = SpeakingApp(home)
    }

    @AfterEach
    fun stop() {
        app.close()
        standIn.stop(0)
    }

    @Test
    fun `a typed conversation is kept as a dialog with every turn`() = runBlocking {
        val session = app.converse("familie", "Ich habe zwei Schwestern.")

        val turns = app.koin.get<GetDialogTranscriptUseCase>()(session)
        // The tutor opens, the learner's one line follows, and the tutor replies. That gives three
        // turns, which is why messageCount is 3 further down.
        assertEquals(listOf(TUTOR, USER, TUTOR), turns.map(ConversationTurn::role))
        assertEquals("Ich habe zwei Schwestern.", turns[1].text)
        assertEquals("Stand-in reply to: Ich habe zwei Schwestern.", turns[2].text)
        val today = app.koin.get<ObserveTodayDialogsUseCase>()().first().single()
        assertEquals(session, today.id)
        assertEquals("Meine Familie", today.topicTitle)
        assertEquals(LanguageLevel.A1, today.level)
        assertEquals(3, today.messageCount)
    }

    @Test
    fun `feedback on a finished conversation is read from the tutor's JSON and kept with the dialog`() = runBlocking {
        val session = app.converse("freies-gespraech", "Gestern war ich mit meinem Hund im Park.")

        val answered = app.koin.get<EndConversationUseCase>()(session, app.topic("freies-gespraech"))
        val report = (answered as LlmResult.Answered).value
        assertEquals(72, report.fluency.percent)
        assertEquals("B1+", report.fluency.value)
        assertEquals(listOf("Hund", "Park"), report.wordsToAdd.map { it.word })
        assertEquals(report, app.koin.get<GetDialogFeedbackUseCase>()(session))
        assertTrue(app.koin.get<ObserveTodayDialogsUseCase>()().first().single().hasFeedback)
    }

    @Test
    fun `the history shows the day's dialogs, deletes one and clears the day`() = runBlocking {
        val first = app.converse("familie", "Ich wohne in Berlin.")
        app.converse("wohnen", "Meine Wohnung ist klein.")
        val history = app.koin.get<DialogHistoryViewModel>()
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())

        withTimeout(5_000) {
            // Both conversations were held today, so the set of days with dialogs holds only
            // today.
            val shown = history.state.first { it.conversationHelds.size == 2 }
            assertEquals(setOf(today), shown.daysWithDialogs)
            // Deleting a dialog also removes its turns, so its transcript comes back as an empty
            // list.
            history.delete(first)
            assertEquals(listOf("Wohnen"), history.state.first { it.conversationHelds.size == 1 }.conversationHelds.map { it.topicTitle })
            assertEquals(emptyList<ConversationTurn>(), app.koin.get<GetDialogTranscriptUseCase>()(first))
            // Clearing takes two steps. The request only raises isConfirmingClear, and the
            // confirmation then empties both dialogs and days and drops the flag again.
            history.onClearRequested()
            assertTrue(history.state.first { it.isConfirmingClear }.isConfirmingClear)
            history.onClearConfirmed()
            val cleared = history.state.first { it.conversationHelds.isEmpty() && it.daysWithDialogs.isEmpty() }
            assertEquals(false, cleared.isConfirmingClear)
        }
    }

    @Test
    fun `the topics screen lists the level's topics, free talk and today's dialogs`() = runBlocking<Unit> {
        val session = app.converse("alltag", "Ich stehe um sieben Uhr auf.")
        val topics = app.koin.get<TopicsViewModel>()

        val shown = withTimeout(5_000) { topics.state.first { it.today.isNotEmpty() } }
        assertEquals(LanguageLevel.A1, shown.level)
        // Every listed topic must be at the shown level, A1 here.
        assertTrue(shown.topics.isNotEmpty() && shown.topics.all { it.level == LanguageLevel.A1 })
        // Free talk is offered as its own entry with id "freies-gespraech", apart from the level's
        // topics.
        assertEquals("freies-gespraech", shown.freeTalk?.id)
        assertEquals(listOf(session), shown.today.map { it.id })
        topics.delete(session)
        withTimeout(5_000) { topics.state.first { it.today.isEmpty() } }
    }

    @Test
    fun `no feedback is asked for when the learner said nothing, nor for an unknown topic`() = runBlocking {
        // With no learner lines the dialog holds only the tutor's opening, so ending it fails with
        // NothingSaid instead of asking for feedback.
        val session = app.converse("familie")

        val nothingSaid = app.koin.get<EndConversationUseCase>()(session, app.topic("familie"))
        assertEquals(LlmResult.Failed(TutorFailure.NothingSaid), nothingSaid)
        // The service is called directly with an unknown topic id and no turns. It fails with
        // NoSuchTopic tagged with the CONVERSATION subject.
        val unknown = app.koin.get<ConversationService>().generateFeedback("no-such-topic", emptyList())
        assertEquals(LlmResult.Failed(TutorFailure.NoSuchTopic(LlmSubject.CONVERSATION)), unknown)
    }
}
