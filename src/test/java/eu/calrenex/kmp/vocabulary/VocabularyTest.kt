/*
 * Exercises the vocabulary feature from three angles. One test starts a real DictionaryApp, takes
 * its view models from Koin, looks up an inflected word, saves it, reads it back from the
 * vocabulary list in both views and removes it. Each step polls a view model's state flow under a
 * timeout instead of sleeping. A Compose UI test checks that Ctrl+S keeps working after one save
 * button leaves the composition. A plain test gives GroupVocabularyUseCase fixed words and a fixed
 * date to pin its letter and date grouping.
 */
package eu.calrenex.kmp.vocabulary

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.test.withKeyDown
import eu.calrenex.kmp.design.components.shortcuts.ShortcutHost
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.DictionaryApp
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySettings
import eu.calrenex.kmp.dictionary.domain.settings.DictionarySource
import eu.calrenex.kmp.dictionary.ui.common.SaveWordButton
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryViewModel
import eu.calrenex.kmp.vocabulary.domain.words.GroupVocabularyUseCase
import eu.calrenex.kmp.vocabulary.domain.words.SavedWord
import eu.calrenex.kmp.vocabulary.domain.words.VocabularyGroupLabel
import eu.calrenex.kmp.vocabulary.domain.words.VocabularyView
import eu.calrenex.kmp.vocabulary.ui.VocabularyViewModel
import java.nio.file.Path
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** Saving and removing a word from the dictionary, and the vocabulary list's groups. */
class VocabularyTest {
    /**
     * JUnit makes a fresh directory for each test, and it serves as the app's home, so saved words
     * never carry over between runs.
     */
    @TempDir
    lateinit var home: Path

    /**
     * Because `use` returns the lambda's value, the trailing Unit keeps this test's return type
     * Unit, as JUnit requires.
     */
    @Test
    fun `a looked-up word is saved under its headword, listed, and removed again`() = DictionaryApp(
        home, DictionarySettings(dictionary = DictionarySource.LOCAL, translator = null, wordDetails = false),
    ).use { app ->
        runBlocking {
            val dictionary = app.koin.get<DictionaryViewModel>()
            val vocabulary = app.koin.get<VocabularyViewModel>()
            dictionary.onQueryChange("Häuser")
            dictionary.onSubmit()
            // If the lookup never settles, the timeout throws and fails the test instead of
            // hanging it.
            withTimeout(10_000) { dictionary.state.first { it.word?.word == "Häuser" && !it.isBusy } }
            dictionary.onToggleSave()
            withTimeout(10_000) { dictionary.state.first { it.isResultSaved } }

            val groups = withTimeout(10_000) { vocabulary.state.first { it.count == 1 } }.groups
            assertEquals(VocabularyGroupLabel.Letter("H"), groups.single().label)
            val saved = groups.single().words.single()
            // The inflected query is stored under its headword, lemma and translation, and the
            // form that was looked up is kept in forms.
            assertEquals(listOf("das Haus", "haus", "house", listOf("Häuser")), listOf(saved.display, saved.lemma, saved.translation, saved.forms))

            vocabulary.selectView(VocabularyView.BY_DATE)
            assertEquals(VocabularyGroupLabel.Today, withTimeout(10_000) { vocabulary.state.first { it.view == VocabularyView.BY_DATE } }.groups.single().label)

            // The word is removed by its lemma, not by its display text.
            vocabulary.remove("haus")
            withTimeout(10_000) { vocabulary.state.first { it.count == 0 } }
            // The dictionary's saved flag must clear too, so both view models observe the same
            // saved words.
            withTimeout(10_000) { dictionary.state.first { !it.isResultSaved } }
            Unit
        }
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun `Ctrl+S still saves through the save button that stays when another one leaves`() = runComposeUiTest {
        var showFirst by mutableStateOf(true)
        var saves = 0
        setContent {
            ArtyTheme {
                ShortcutHost {
                    Column {
                        if (showFirst) SaveWordButton(isSaved = false, isSaving = false, onClick = {})
                        SaveWordButton(isSaved = false, isSaving = false, onClick = { saves++ })
                    }
                }
            }
        }
        // This removes the first button while the second one stays in the composition.
        showFirst = false
        waitForIdle()
        onRoot().performKeyInput { withKeyDown(Key.CtrlLeft) { pressKey(Key.S) } }
        waitForIdle()
        // Exactly one counts the stayed button's click and also shows that the shortcut did not
        // fire twice.
        assertEquals(1, saves)
    }

    @Test
    fun `A-Z groups by the first letter after an article, by date from the newest day back`() {
        val zone = TimeZone.currentSystemDefault()
        val today = LocalDate(2026, 3, 12) // a Thursday
        // Adding half a day places each instant at local noon, so a 23 or 25 hour day in the zone
        // cannot push it onto a neighbouring date.
        fun daysAgo(days: Int): Instant = today.atStartOfDayIn(zone) - days.days + 1.days / 2
        // With no space, substringAfter returns the whole string, so "Apfel" gets the lemma
        // "apfel".
        fun word(word: String, daysAgo: Int) = SavedWord(word, word.substringAfter(' ').lowercase(), "-", "noun", daysAgo(daysAgo))
        val words = listOf(word("die Katze", 0), word("Apfel", 1), word("der Baum", 3), word("das Kind", 9), word("Dieb", 0))
        val group = GroupVocabularyUseCase()

        val byLetter = group(words, VocabularyView.A_Z, today)
        // "die Katze" and "das Kind" both land under K after their articles, while "Dieb" stays
        // under D because only the part before a space counts as an article.
        assertEquals(listOf("A", "B", "D", "K"), byLetter.map { (it.label as VocabularyGroupLabel.Letter).letter })
        assertEquals(listOf("das Kind", "die Katze"), byLetter.last().words.map { it.word }.sorted())

        val byDate = group(words, VocabularyView.BY_DATE, today)
        // Counting back from Thursday the 12th gives 0 → Today, 1 → Yesterday, 3 → the 9th as
        // Monday, and 9 → the 3rd, which falls outside the week and is shown as a plain date.
        assertEquals(
            listOf(VocabularyGroupLabel.Today, VocabularyGroupLabel.Yesterday, VocabularyGroupLabel.Weekday(DayOfWeek.MONDAY), VocabularyGroupLabel.Day(LocalDate(2026, 3, 3))),
            byDate.map { it.label },
        )
    }
}
