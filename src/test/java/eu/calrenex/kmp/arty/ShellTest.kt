/*
 * Drives the real window content through Compose's UI test runner, with the whole Koin graph
 * started and the WAL checkpoints running. user.home points at a fresh temporary directory, so
 * each test starts with no stored learner or settings. start must run before any content is set,
 * and stop undoes it by stopping Koin and putting back user.home and the default Locale. The first
 * test goes from the onboarding wizard to the dashboard, visits every section and checks that the
 * sidebar collapse is stored. The second test switches the interface language to German and back.
 */
package eu.calrenex.kmp.arty

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.runComposeUiTest
import eu.calrenex.kmp.database.room.WalCheckpoints
import eu.calrenex.kmp.settings.domain.language.LearningSettings
import eu.calrenex.kmp.settings.domain.language.SetLearningSettingsUseCase
import eu.calrenex.kmp.settings.domain.layout.ObserveSidebarExpandedUseCase
import java.nio.file.Path
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform

/**
 * The start as JvmApp makes it (the whole Koin graph, the WAL checkpoints) with
 * the window's content, under a temporary home: the onboarding gate, the home dashboard, the sidebar
 * switching sections and keeping its collapse, the interface language.
 */
@OptIn(ExperimentalTestApi::class)
class ShellTest {
    @TempDir
    lateinit var home: Path

    /**
     * Captured when the instance is built, before start replaces user.home, so stop can restore
     * the real values.
     */
    private val savedHome = System.getProperty("user.home")
    private val savedLocale = Locale.getDefault()

    @BeforeEach
    fun start() {
        // Set before Koin starts, so anything the graph builds from user.home sees the temporary
        // directory.
        System.setProperty("user.home", home.toString())
        startKoin()
        KoinPlatform.getKoin().get<WalCheckpoints>().start()
    }

    @AfterEach
    fun stop() {
        stopKoin()
        System.setProperty("user.home", savedHome)
        // The default Locale is put back too, so a language left set by one test does not carry
        // into the next.
        Locale.setDefault(savedLocale)
    }

    @Test
    fun `a first start asks the wizard, then the shell opens on the dashboard and the sidebar switches and collapses`() = runComposeUiTest {
        setContent { AppUiTheme { AppUiContent() } }
        // The home is empty, so the wizard's first question appears before any dashboard.
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText("What should we call you?").fetchSemanticsNodes().isNotEmpty() }
        // Skip is pressed nine times, with a wait for idle after each press so the next page is
        // composed first. performScrollTo brings the button into view before the click.
        repeat(9) {
            onNodeWithText("Skip").performScrollTo().performClick()
            waitForIdle()
        }

        // "Day streak" is the dashboard text that shows the wizard has finished and the shell is
        // open.
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText("Day streak").fetchSemanticsNodes().isNotEmpty() }
        // onFirst picks one node when several carry the same text. "Practise" appearing confirms
        // that the grammar start screen opened.
        onAllNodesWithText("Grammar").onFirst().performClick()
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText("Practise").fetchSemanticsNodes().isNotEmpty() }
        // Every other section opens its start screen through the app's own graph.
        listOf("Reading", "Speaking", "Listening", "Writing", "Dictionary", "Vocabulary", "Quiz", "Statistics", "Settings").forEach { section ->
            onAllNodesWithText(section).onFirst().performClick()
            // The loop only waits for idle, so it checks that each section opens without failing,
            // not what it shows.
            waitForIdle()
        }

        // Collapsing hides the Collapse label itself, and that is what the next wait looks for.
        onNodeWithText("Collapse").performClick()
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText("Collapse").fetchSemanticsNodes().isEmpty() }
        // The flag is read back through the use case, so the test proves the collapse was stored
        // and not only drawn.
        val stored = runBlocking { KoinPlatform.getKoin().get<ObserveSidebarExpandedUseCase>()().first() }
        assertEquals(false, stored)
    }

    @Test
    fun `the language chosen on the app-language page changes the app's texts, and back`() = runComposeUiTest {
        // Stored default LearningSettings let the shell open straight on the dashboard, without
        // the wizard.
        runBlocking { KoinPlatform.getKoin().get<SetLearningSettingsUseCase>()(LearningSettings()) }
        setContent { AppUiTheme { AppUiContent() } }
        waitUntil(timeoutMillis = 10_000) { onAllNodesWithText("Day streak").fetchSemanticsNodes().isNotEmpty() }

        // Clicks the settings section, then the app-language page, then the change-setting
        // control, then the first language entry that contains the given text. It then waits until
        // a label in the new language appears. Every label is passed in because the labels
        // themselves change with the language.
        fun choose(settings: String, page: String, changeSetting: String, language: String, shown: String) {
            onAllNodesWithText(settings).onFirst().performClick()
            waitUntil(timeoutMillis = 10_000) { onAllNodesWithText(page).fetchSemanticsNodes().isNotEmpty() }
            onAllNodesWithText(page).onFirst().performClick()
            waitUntil(timeoutMillis = 10_000) { onAllNodesWithContentDescription(changeSetting).fetchSemanticsNodes().isNotEmpty() }
            onNodeWithContentDescription(changeSetting).performClick()
            waitForIdle()
            onAllNodesWithText(language, substring = true).onFirst().performClick()
            waitUntil(timeoutMillis = 10_000) { onAllNodesWithText(shown).fetchSemanticsNodes().isNotEmpty() }
        }
        // After choosing German, the vocabulary label exists only in German. A count of zero for
        // the English label shows every copy changed, not just one.
        choose("Settings", "App language", "Change setting", "Deutsch", "Einstellungen")
        onAllNodesWithText("Wortschatz").onFirst().assertExists()
        onAllNodesWithText("Vocabulary").assertCountEquals(0)
        // The way back uses the German labels, since those are the ones on screen now.
        choose("Einstellungen", "App-Sprache", "Einstellung ändern", "English", "Settings")
        onAllNodesWithText("Vocabulary").onFirst().assertExists()
        onAllNodesWithText("Wortschatz").assertCountEquals(0)
    }
}
