package eu.calrenex.kmp.writing

import eu.calrenex.kmp.llm.LlmResult
import eu.calrenex.kmp.llm.LlmSubject
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.llm.pointVendorsAt
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.stubs.startTutorModelStandIn
import eu.calrenex.kmp.vocabulary.domain.words.ObserveVocabularyUseCase
import eu.calrenex.kmp.writing.ui.WritingEditorRoute
import eu.calrenex.kmp.writing.ui.WritingReviewRoute
import eu.calrenex.kmp.writing.ui.feedback.WritingReviewViewModel
import eu.calrenex.kmp.writing.ui.components.WritingError
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.settings.domain.language.LearningSettings
import eu.calrenex.kmp.settings.domain.language.SetLearningSettingsUseCase
import eu.calrenex.kmp.writing.ui.history.WritingHistoryViewModel
import eu.calrenex.kmp.writing.ui.topics.WritingTopicsViewModel
import eu.calrenex.kmp.writing.ui.writing.WritingEditorTrigger
import eu.calrenex.kmp.writing.ui.writing.WritingEditorViewModel
import eu.calrenex.kmp.writing.usecases.GetWritingSubmissionUseCase
import eu.calrenex.kmp.writing.usecases.GetWritingTopicUseCase
import eu.calrenex.kmp.writing.usecases.ObserveTodayWritingUseCase
import eu.calrenex.kmp.writing.usecases.ReviewWritingUseCase
import eu.calrenex.kmp.writing.usecases.SaveWritingDraftUseCase
import java.nio.file.Path
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import kotlin.test.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.koin.core.parameter.parametersOf

/**
 * Long enough to be reviewed, unlike the single sentence in the too-short test.
 */
private const val TEXT =
    "Letzten Sommer bin ich mit meiner Schwester nach Hamburg gefahren. Am Hafen haben wir ein Schiff gesehen."

/**
 * Choose a prompt, write with autosave, send the piece to the tutor model, retry a
 * review and save its suggested words, find the piece in the history.
 */
class WritingTest {
    @TempDir
    lateinit var home: Path

    private val standIn = startTutorModelStandIn()
    private lateinit var app: WritingApp

    @BeforeEach
    fun start() {
        pointVendorsAt("http://127.0.0.1:${standIn.address.port}")
        app = WritingApp(home)
    }

    @AfterEach
    fun stop() {
        app.close()
        standIn.stop(0)
    }

    /**
     * Each call builds a new editor whose route carries the given topic id.
     */
    private fun editor(topicId: String) = app.koin.get<WritingEditorViewModel> { parametersOf(WritingEditorRoute(topicId)) }

    @Test
    fun `a piece sent from the editor comes back reviewed and stays in the history`() = runBlocking {
        // save returns only once the credentials report Claude as active, so the next request sees
        // the key.
        app.save(TutorSettings(provider = LlmProviderChoice.CLAUDE, apiKeys = mapOf(LlmProviderChoice.CLAUDE to "key")))
        val editor = editor("erlebnis")
        editor.onTextChange(TEXT)
        editor.submit()
        // The first trigger must be OpenReview; the cast throws if the editor emits another.
        val opened = withTimeout(10_000) { editor.triggers.received.first() } as WritingEditorTrigger.OpenReview

        val history = app.koin.get<WritingHistoryViewModel>()
        // Waits until both the piece and its day are present; single() then requires exactly one
        // piece.
        val piece = withTimeout(5_000) { history.state.first { it.submissions.isNotEmpty() && it.daysWithWriting.isNotEmpty() } }.submissions.single()
        assertEquals(opened.submissionId, piece.id)
        assertEquals("Ein Erlebnis" to TEXT, piece.topicTitle to piece.text)
        val review = assertNotNull(piece.review)
        assertEquals(TEXT, review.polishedVersion)
        assertEquals(listOf("Sommer", "Schwester", "Hamburg"), review.wordsToAdd.map { it.word })
        // Only today is marked as a day with writing.
        assertEquals(setOf(history.state.value.today), history.state.value.daysWithWriting)
    }

    @Test
    fun `a review that did not come through is retried, and a suggested word goes into the vocabulary`() = runBlocking {
        val topic = assertNotNull(app.koin.get<GetWritingTopicUseCase>()("erlebnis"))
        // Saved directly through the use case, so the piece exists without any review.
        val piece = app.koin.get<SaveWritingDraftUseCase>()(null, topic, TEXT)
        val review = app.koin.get<WritingReviewViewModel> { parametersOf(WritingReviewRoute(piece.id)) }
        withTimeout(5_000) { review.state.first { it.submission != null } }
        // No settings have been saved yet, so the first retry fails with NoKey.
        review.retry()
        val failed = withTimeout(10_000) { review.state.first { it.error != null } }
        assertTrue((failed.error as WritingError.Tutor).failure is TutorFailure.NoKey, "${failed.error}")

        app.save(TutorSettings(provider = LlmProviderChoice.CLAUDE, apiKeys = mapOf(LlmProviderChoice.CLAUDE to "key")))
        // After the key is saved, the same view model retries, gets a review and clears its error.
        review.retry()
        val reviewed = assertNotNull(withTimeout(10_000) { review.state.first { it.review != null } }.review)
        assertNull(review.state.value.error)
        // The review is also stored with the piece.
        assertEquals(reviewed, app.koin.get<GetWritingSubmissionUseCase>()(piece.id)?.review)

        review.saveSuggestedWord(reviewed.wordsToAdd.single { it.word == "Schwester" })
        // Saved words are tracked by lemma, in lower case.
        withTimeout(10_000) { review.state.first { "schwester" in it.savedWordLemmas } }
        // single() confirms the vocabulary holds only this word.
        val saved = app.koin.get<ObserveVocabularyUseCase>()().first().single()
        assertEquals("Schwester" to "schwester", saved.word to saved.lemma)
    }

    @Test
    fun `typing is saved as a draft after a pause, one draft per piece`() = runBlocking {
        // Free writing uses the prompt constant from the main code instead of a catalogue id.
        val editor = editor(FREE_WRITING_PROMPT.id)
        editor.onTextChange("Heute schreibe ich ein paar Sätze.")
        val today = app.koin.get<ObserveTodayWritingUseCase>()
        // Nothing is submitted: the draft appears only through autosave after typing pauses.
        val draft = withTimeout(5_000) { today().first { it.isNotEmpty() } }.single()
        assertEquals("Heute schreibe ich ein paar Sätze." to null, draft.text to draft.review)
        assertEquals("Freies Schreiben", draft.topicTitle)

        editor.onTextChange("$TEXT Und dann?")
        val edited = withTimeout(5_000) { today().first { it.single().text.endsWith("Und dann?") } }.single()
        // The second edit updates the same draft instead of adding another.
        assertEquals(draft.id, edited.id)
        assertTrue(editor.state.value.isDraftSaved)

        // A page cleared after its draft was saved takes the draft with it.
        editor.onTextChange("")
        // Clearing the page deletes the saved draft and resets isDraftSaved.
        withTimeout(5_000) { today().first { it.isEmpty() } }
        assertFalse(editor.state.value.isDraftSaved)
    }

    @Test
    fun `a failed review keeps the draft and says why`() = runBlocking {
        val editor = editor("erlebnis")
        editor.onTextChange(TEXT)
        // No tutor settings are saved in this test, so submit fails with NoKey.
        editor.submit()
        val error = withTimeout(10_000) { editor.state.first { it.error != null } }.error
        assertTrue((error as WritingError.Tutor).failure is TutorFailure.NoKey, "$error")
        val kept = app.koin.get<ObserveTodayWritingUseCase>()().first().single()
        // The draft survives the failure with its text and no review.
        assertEquals(TEXT to null, kept.text to kept.review)
    }

    @Test
    fun `too short to review, nothing written, no such topic`() = runBlocking {
        val topic = assertNotNull(app.koin.get<GetWritingTopicUseCase>()("erlebnis"))
        val short = app.koin.get<SaveWritingDraftUseCase>()(null, topic, "Ich war in Hamburg.")
        // One short sentence is refused as TooShortToReview, and the stored draft keeps a null
        // review.
        assertEquals(LlmResult.Failed(TutorFailure.TooShortToReview), app.koin.get<ReviewWritingUseCase>()(short))
        assertNull(app.koin.get<ObserveTodayWritingUseCase>()().first().single().review)

        val service = app.koin.get<WritingReviewService>()
        // Whitespace-only text counts as nothing written; an unknown topic id fails as NoSuchTopic
        // for the writing subject.
        assertEquals(LlmResult.Failed(TutorFailure.NothingWritten), service.review("erlebnis", "  \n "))
        assertEquals(LlmResult.Failed(TutorFailure.NoSuchTopic(LlmSubject.WRITING)), service.review("kein-thema", TEXT))
    }

    @Test
    fun `the topics are the catalogue's prompts for the learner's level, with free writing besides`() = runBlocking {
        val prompts = app.koin.get<PromptCatalogue>().listPrompts()
        // 48 distinct ids split evenly, 8 for each of the six levels a1 to c2; each is closed, has
        // four pointers and a non-blank brief and description.
        assertEquals(48, prompts.map { it.id }.distinct().size)
        assertEquals(listOf("a1", "a2", "b1", "b2", "c1", "c2").associateWith { 8 }, prompts.groupingBy { it.level }.eachCount())
        assertTrue(prompts.all { !it.isOpen && it.brief.isNotBlank() && it.description.isNotBlank() && it.pointers.size == 4 })

        val topics = app.koin.get<WritingTopicsViewModel>()
        val a1 = withTimeout(5_000) { topics.state.first { it.topics.isNotEmpty() } }
        // A fresh database starts the learner at A1, and the topics follow the catalogue's a1
        // prompts in order.
        assertEquals(LanguageLevel.A1, a1.level)
        assertEquals(prompts.filter { it.level == "a1" }.map { it.id }, a1.topics.map { it.id })
        val free = assertNotNull(a1.freeTopic)
        // Free writing is open, suggests 120 words and has no level.
        assertEquals(Triple("freies-schreiben", true, 120), Triple(free.id, free.isOpen, free.suggestedWords))
        assertNull(free.level)

        // Changing the level makes the view model emit the C2 topics.
        app.koin.get<SetLearningSettingsUseCase>()(LearningSettings(level = LanguageLevel.C2))
        val c2 = withTimeout(5_000) { topics.state.first { it.level == LanguageLevel.C2 } }.topics
        val portrait = c2.single { it.id == "portraet" }
        assertEquals("Porträtiere einen Menschen so, dass ein Leser ihn vor sich sieht", portrait.description)
        assertEquals(300, portrait.suggestedWords)
        // Lookup by id ignores the learner's level: erlebnis is B1 while the learner is at C2.
        val story = assertNotNull(app.koin.get<GetWritingTopicUseCase>()("erlebnis"))
        assertEquals(Triple(LanguageLevel.B1, 150, false), Triple(story.level, story.suggestedWords, story.isOpen))
        assertTrue(story.brief.startsWith("Erzähl von einem Erlebnis"))
    }
}
