/*
 * Tests the vocabulary quiz. One end-to-end test runs TrainingViewModel in a DictionaryApp on the
 * local dictionary. The others call buildQuizQuestions and QuizScore directly. The fixed word list
 * sets saved times relative to one instant: two words today, one two days back, one 20 days and
 * one 60 days back. Which words a quiz range picks therefore follows from their age.
 */
package eu.calrenex.kmp.vocabulary

import eu.calrenex.kmp.dictionary.DictionaryApp
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettings
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySource
import eu.calrenex.kmp.vocabulary.domain.training.QuizRange
import eu.calrenex.kmp.vocabulary.domain.training.QuizScore
import eu.calrenex.kmp.vocabulary.domain.training.QuizVerdict
import eu.calrenex.kmp.vocabulary.domain.training.buildQuizQuestions
import eu.calrenex.kmp.vocabulary.domain.training.verdict
import eu.calrenex.kmp.vocabulary.domain.words.SaveWordUseCase
import eu.calrenex.kmp.vocabulary.domain.words.SavedWord
import eu.calrenex.kmp.vocabulary.ui.TrainingViewModel
import java.nio.file.Path
import kotlin.random.Random
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** The training quiz over the saved words. */
class TrainingTest {
    @TempDir
    lateinit var home: Path

    /**
     * One instant is shared by every word, so each age is an exact offset from it.
     */
    private val now = Clock.System.now()
    private val words = listOf(
        SavedWord("Hund", "hund", "dog", "noun", now, article = "der"),
        SavedWord("Katze", "katze", "cat", "noun", now, article = "die"),
        SavedWord("gehen", "gehen", "to go", "verb", now - 2.days, forms = listOf("ging", "gegangen")),
        SavedWord("alt", "alt", "old", "adjective", now - 20.days),
        SavedWord("schön", "schön", "beautiful", "adjective", now - 60.days),
    )

    /**
     * use closes the app even when an assertion fails.
     */
    @Test
    fun `a quiz over the saved words is answered and scored`() = DictionaryApp(
        home, DictionarySettings(dictionary = DictionarySource.LOCAL, translator = null, wordDetails = false),
    ).use { app ->
        runBlocking {
            words.forEach { app.koin.get<SaveWordUseCase>()(it) }
            val training = app.koin.get<TrainingViewModel>()
            training.start(QuizRange.LAST_WEEK)
            val quiz = withTimeout(10_000) { training.state.first { !it.isLoading && it.range == QuizRange.LAST_WEEK } }
            // LAST_WEEK takes the two words saved today and the one from two days back, but not
            // those from 20 or 60 days back. Nouns are asked with their article.
            assertEquals(setOf("der Hund", "die Katze", "gehen"), quiz.questions.map { it.word }.toSet())
            // Right, wrong, right.
            quiz.questions.forEachIndexed { index, question ->
                training.pick(if (index == 1) question.options.first { it != question.correctTranslation } else question.correctTranslation)
                // The second answer is any wrong option, so the score is 2 of 3: 66 percent, which
                // gives GOOD.
                training.next()
            }
            val finished = training.state.value
            assertTrue(finished.isFinished)
            assertEquals(QuizScore(correct = 2, total = 3), finished.score)
            assertEquals(QuizVerdict.GOOD, finished.score.verdict())
        }
    }

    @Test
    fun `each word in the range is asked once, among up to three other words' translations`() {
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        // A fixed seed keeps the options and the prompt the same on every run.
        val questions = buildQuizQuestions(words, QuizRange.AllTime, Random(7), today)
        assertEquals(words.map { it.translation }.toSet(), questions.map { it.correctTranslation }.toSet())
        questions.forEach { question ->
            assertEquals(4, question.options.size)
            assertTrue(question.correctTranslation in question.options)
        }
        val gehen = questions.single { it.word == "gehen" }
        // A verb may be asked by its infinitive or by one of its stored forms.
        assertTrue(gehen.prompt in listOf("gehen", "ging", "gegangen"))
        assertEquals(listOf("der Hund", "die Katze"), buildQuizQuestions(words, QuizRange.TODAY, Random(7), today).map { it.word }.sorted())
        // A single saved word has no other translations to offer, so its only option is its own.
        assertEquals(1, buildQuizQuestions(words.take(1), QuizRange.AllTime, Random(7), today).single().options.size)
    }

    @Test
    fun `scores round down, and 80 and 50 percent divide the verdicts`() {
        // 2 of 3 is 66.67 percent and is cut down to 66. 0 of 0 gives 0 rather than dividing by
        // zero.
        assertEquals(66, QuizScore(2, 3).percentage)
        assertEquals(0, QuizScore(0, 0).percentage)
        // 4 of 5 is 80 percent, exactly EXCELLENT. 1 of 2 is 50 percent, exactly GOOD. 4 of 9 is
        // 44 percent, below both, so KEEP_GOING.
        assertEquals(QuizVerdict.EXCELLENT, QuizScore(4, 5).verdict())
        assertEquals(QuizVerdict.GOOD, QuizScore(1, 2).verdict())
        assertEquals(QuizVerdict.KEEP_GOING, QuizScore(4, 9).verdict())
    }
}
