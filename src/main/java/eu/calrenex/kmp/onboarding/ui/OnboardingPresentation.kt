/*
 * Turns onboarding steps and languages into localized strings for the onboarding UI: step
 * counters, questions, explanations, action labels and language names. Several of them derive
 * their text from the step's enum ordinal, so the declaration order of the steps decides numbering
 * and which step counts as the last. The exhaustive when branches mean a new step or language must
 * be given its resources here.
 */
package eu.calrenex.kmp.onboarding.ui

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.onboarding.ui.generated.resources.*
import eu.calrenex.kmp.settings.domain.language.Language
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The ordinal is zero-based, hence the plus one; for LEVEL, ordinal 2 with total 9 passes 3 and 9.
 */
@Composable
internal fun OnboardingStep.eyebrow(total: Int): String =
    stringResource(Res.string.onboarding_step, ordinal + 1, total)

@Composable
internal fun OnboardingStep.question(target: Language?): String = when (this) {
    OnboardingStep.NAME -> stringResource(Res.string.onboarding_name_question)
    OnboardingStep.TARGET -> stringResource(Res.string.onboarding_target_question)
    // When a target language is known, its localized name fills the question, for example the
    // GERMAN name; a null target falls back to the unnamed wording.
    OnboardingStep.LEVEL -> target?.let {
        stringResource(Res.string.onboarding_level_question, it.localizedName())
    } ?: stringResource(Res.string.onboarding_level_question_unnamed)
    OnboardingStep.SOURCE -> stringResource(Res.string.onboarding_source_question)
    OnboardingStep.INTERFACE -> stringResource(Res.string.onboarding_interface_question)
    OnboardingStep.VOICE -> stringResource(Res.string.onboarding_voice_question)
    OnboardingStep.MICROPHONE -> stringResource(Res.string.onboarding_microphone_question)
    OnboardingStep.TUTOR -> stringResource(Res.string.onboarding_tutor_question)
    OnboardingStep.THEME -> stringResource(Res.string.onboarding_theme_question)
}

@Composable
internal fun OnboardingStep.explanation(): String =
    stringResource(explanationResource(this))

/**
 * Returns the resource without resolving it, so it needs no composable context; the caller
 * resolves it.
 */
@Suppress("CyclomaticComplexMethod")
private fun explanationResource(step: OnboardingStep): StringResource = when (step) {
    OnboardingStep.NAME -> Res.string.onboarding_name_explanation
    OnboardingStep.TARGET -> Res.string.onboarding_target_explanation
    OnboardingStep.LEVEL -> Res.string.onboarding_level_explanation
    OnboardingStep.SOURCE -> Res.string.onboarding_source_explanation
    OnboardingStep.INTERFACE -> Res.string.onboarding_interface_explanation
    OnboardingStep.VOICE -> Res.string.onboarding_voice_explanation
    OnboardingStep.MICROPHONE -> Res.string.onboarding_microphone_explanation
    OnboardingStep.TUTOR -> Res.string.onboarding_tutor_explanation
    OnboardingStep.THEME -> Res.string.onboarding_theme_explanation
}

// The last step gets the "start" label, every other step "continue".
@Composable
internal fun OnboardingStep.action(): String = stringResource(
    if (OnboardingStep.entries.getOrNull(ordinal + 1) == null) {
        // THEME has ordinal 8 and getOrNull(9) returns null, so only THEME reaches this branch.
        Res.string.onboarding_action_start
    } else {
        Res.string.onboarding_action_continue
    },
)

/**
 * Gives each language its onboarding-specific display string, which the LEVEL question uses.
 */
@Composable
internal fun Language.localizedName(): String = stringResource(
    when (this) {
        Language.ENGLISH -> Res.string.onboarding_language_english
        Language.GERMAN -> Res.string.onboarding_language_german
        Language.SPANISH -> Res.string.onboarding_language_spanish
    },
)
