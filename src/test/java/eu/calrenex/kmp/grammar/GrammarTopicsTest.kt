/*
 * Tests the grammar topics, one lesson, and the lesson catalogue in a grammarApp built in a
 * temporary home. The topics view model follows the learner's level and can be switched to another
 * level. The theory view model gets its lesson through the route. The last test walks every lesson
 * of TheoryCatalogue and checks that no part of it is empty.
 */
package eu.calrenex.kmp.grammar

import eu.calrenex.kmp.grammar.domain.theory.TheoryCatalogue
import eu.calrenex.kmp.grammar.domain.topics.toTopic
import eu.calrenex.kmp.grammar.ui.GrammarTheoryRoute
import eu.calrenex.kmp.grammar.ui.theory.TheoryViewModel
import eu.calrenex.kmp.grammar.ui.topics.GrammarTopicsViewModel
import eu.calrenex.kmp.llm.TutorApp
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.settings.domain.language.LearningSettings
import eu.calrenex.kmp.settings.domain.language.SetLearningSettingsUseCase
import java.nio.file.Path
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.koin.core.parameter.parametersOf

/** The topics of a level, and reading a lesson; and the catalogue the lesson files make. */
class GrammarTopicsTest {
    @TempDir
    lateinit var home: Path

    private lateinit var app: TutorApp

    @BeforeEach
    fun start() {
        app = grammarApp(home)
    }

    @AfterEach
    fun stop() = app.close()

    @Test
    fun `topics show at the learner's level, C2 snapping to C1, and another level can be picked`() = runBlocking {
        // C2 is stored as the learner's level, but the catalogue has no C2 lessons, and the topics
        // view settles on C1.
        app.koin.get<SetLearningSettingsUseCase>()(LearningSettings(level = LanguageLevel.C2))
        val topics = app.koin.get<GrammarTopicsViewModel>()
        val c1 = withTimeout(5_000) { topics.state.first { it.level == LanguageLevel.C1 && it.topics.isNotEmpty() } }
        // Twelve C1 topics, the same count the catalogue test finds for "c1".
        assertEquals(12, c1.topics.size)
        assertTrue(c1.topics.all { it.level == LanguageLevel.C1 })
        // The level choices end at C1.
        assertEquals(listOf(LanguageLevel.A1, LanguageLevel.A2, LanguageLevel.B1, LanguageLevel.B2, LanguageLevel.C1), c1.levels)

        topics.onLevelSelected(LanguageLevel.B1)
        val b1 = withTimeout(5_000) { topics.state.first { it.level == LanguageLevel.B1 } }
        assertEquals(8, b1.topics.size)
        // Topics come in lesson order, lesson 01 first.
        assertEquals("b1-l01-temporaladverbien-adjektivdeklination", b1.topics.first().id)
        assertTrue(b1.today.isEmpty())
    }

    @Test
    fun `a lesson reads with its sections, examples and pitfalls`() = runBlocking {
        // The route carries the lesson id.
        val theory = app.koin.get<TheoryViewModel> { parametersOf(GrammarTheoryRoute("c1-l01-modalverben-subjektiv")) }
        val topic = withTimeout(5_000) { theory.state.first { it.topic != null } }.topic!!
        assertEquals("Subjektive Modalverben", topic.title)
        assertEquals(LanguageLevel.C1, topic.level)
        assertEquals(listOf("The certainty scale", "sollen and wollen quote", "The prefixes miss-, zer-, ent-, de-"), topic.theory.sections.map { it.heading })
        val first = topic.theory.sections.first().examples.first()
        // German and English are checked as one pair, so a mismatch shows both.
        assertEquals("Sie kennt jede Zahl — sie muss den Bericht gelesen haben." to "She knows every figure — she must have read the report.", first.german to first.english)
        assertEquals(3, topic.theory.pitfalls.size)
        assertTrue("dürfte" in topic.theory.terms)
    }

    @Test
    fun `every lesson of the catalogue builds whole`() {
        val lessons = app.koin.get<TheoryCatalogue>().listLessons()
        // Eighty lessons, with no id used twice.
        assertEquals(80, lessons.size)
        assertEquals(80, lessons.map { it.id }.toSet().size)
        // The per-level counts add up to the eighty: 24+24+8+12+12.
        assertEquals(
            mapOf("a1" to 24, "a2" to 24, "b1" to 8, "b2" to 12, "c1" to 12),
            lessons.groupingBy { it.level }.eachCount(),
        )
        lessons.forEach { lesson ->
            val whole = lesson.toTopic() != null && lesson.title.isNotBlank() && lesson.summary.isNotBlank() &&
                lesson.terms.isNotEmpty() && lesson.pitfalls.isNotEmpty() && lesson.sections.isNotEmpty() &&
                lesson.sections.all { it.heading.isNotBlank() && it.body.isNotBlank() && it.examples.isNotEmpty() } &&
                lesson.sections.flatMap { it.examples }.all { it.german.isNotBlank() && it.english.isNotBlank() } &&
                lesson.exercises.isNotEmpty() && lesson.exercises.all { it.isAnswerable && it.explanation.isNotBlank() }
            // The lesson id as the message names the lesson that failed.
            assertTrue(whole, lesson.id)
        }
    }
}
