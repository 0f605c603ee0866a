/*
 * Turns Language, LearningActivity and LearningSettings values into display text for the home
 * screen. The question, greeting and friend fallback are fixed strings chosen per language.
 * Activity labels, language names and the course line come from Compose resources through
 * stringResource, so they must be called during composition and follow the current resource
 * locale. Each when lists every case with no else branch, so adding a Language or LearningActivity
 * value breaks compilation here until a branch is added.
 */
package eu.calrenex.kmp.home.ui

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.home.ui.generated.resources.Res
import eu.calrenex.kmp.home.ui.generated.resources.home_activity_grammar
import eu.calrenex.kmp.home.ui.generated.resources.home_activity_listening
import eu.calrenex.kmp.home.ui.generated.resources.home_activity_reading
import eu.calrenex.kmp.home.ui.generated.resources.home_activity_speaking
import eu.calrenex.kmp.home.ui.generated.resources.home_activity_writing
import eu.calrenex.kmp.home.ui.generated.resources.home_course_line
import eu.calrenex.kmp.home.ui.generated.resources.home_language_english
import eu.calrenex.kmp.home.ui.generated.resources.home_language_german
import eu.calrenex.kmp.home.ui.generated.resources.home_language_spanish
import eu.calrenex.kmp.settings.domain.language.Language
import eu.calrenex.kmp.settings.domain.language.LearningSettings
import eu.calrenex.kmp.timekeeper.LearningActivity
import org.jetbrains.compose.resources.stringResource

/** "What shall we learn today?" in the given language. */
val Language.todayQuestion: String
    get() = when (this) {
        // The text depends only on the receiver language, not on the device locale, because it is
        // not read from resources.
        Language.ENGLISH -> "What shall we learn today?"
        Language.GERMAN -> "Was lernen wir heute?"
        Language.SPANISH -> "¿Qué aprendemos hoy?"
    }

/** Localized label for a learning activity. */
@Composable
fun LearningActivity.label(): String =
    stringResource(when (this) {
        LearningActivity.READING -> Res.string.home_activity_reading
        LearningActivity.SPEAKING -> Res.string.home_activity_speaking
        LearningActivity.LISTENING -> Res.string.home_activity_listening
        LearningActivity.WRITING -> Res.string.home_activity_writing
        LearningActivity.GRAMMAR -> Res.string.home_activity_grammar
    })

/**
 * The idiomatic "hello" for a language, falling back to the word for "friend" when no name is given.
 */
fun Language.greeting(name: String?): String {
    // Only null triggers the fallback, and a blank name is used as given. For example,
    // GERMAN.greeting(null) gives "Hallo, Freund".
    val friend = name ?: friend()
    return when (this) {
        Language.ENGLISH -> "Hello, $friend"
        Language.GERMAN -> "Hallo, $friend"
        Language.SPANISH -> "Hola, $friend"
    }
}

/**
 * Supplies the name used by greeting when none is given, in the same language as the greeting.
 */
private fun Language.friend(): String = when (this) {
    Language.ENGLISH -> "Friend"
    Language.GERMAN -> "Freund"
    Language.SPANISH -> "Amigo"
}

/** Course line built from the localized target and source language names. */
@Composable
fun LearningSettings.courseLine(): String =
    stringResource(Res.string.home_course_line, target.localizedName(), source.localizedName())

/**
 * Unlike friend and todayQuestion, the language name is read from resources. courseLine passes
 * target before source, so the course-line format receives the target name as its first argument.
 */
@Composable
private fun Language.localizedName(): String =
    stringResource(
        when (this) {
            Language.ENGLISH -> Res.string.home_language_english
            Language.GERMAN -> Res.string.home_language_german
            Language.SPANISH -> Res.string.home_language_spanish
        },
    )
