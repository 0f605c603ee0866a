/*
 * Provides a single composable that renders the home screen with a fixed learner, German native
 * and English B1 settings, and 24, 11 and 32 minutes of reading, speaking and listening today, so
 * it can be drawn without any view model or stored data.
 */
package eu.calrenex.kmp.home.ui

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.settings.domain.language.Language
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.settings.domain.language.LearningSettings
import eu.calrenex.kmp.timekeeper.LearningActivity
import kotlin.time.Duration.Companion.minutes

/**
 * As a Kotlin object, the lambda below is created once, on first access, and the same instance is
 * returned on every later use.
 */
object ComposableSingletonsHomeScreenKt {
    // Home screen content with sample data and no-op callbacks.
    internal val homeScreenSampleContent: @Composable () -> Unit = {
        val settings = LearningSettings(
            nativeLanguage = Language.GERMAN,
            activeLanguage = Language.ENGLISH,
            activeLevel = LanguageLevel.B1
        )
        val state = HomeUiState(
            dueCount = 12,
            learnerName = "Alex",
            vocabularyCount = 24,
            todayMinutes = 8,
            settings = settings,
            todayActivityMinutes = mapOf(
                LearningActivity.READING to 24.minutes,
                LearningActivity.SPEAKING to 11.minutes,
                LearningActivity.LISTENING to 32.minutes,
            )
        )

        HomeScreenContent(
            state = state,
            onPracticeFlashcards = {},
            onPracticeSpeaking = {},
            onAddWordsClick = {},
            onResetCycle = {},
            onLanguagesClick = {},
            onCodingClick = {}
        )
    }
}
