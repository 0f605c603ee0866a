package eu.calrenex.kmp.onboarding.ui

import androidx.compose.runtime.Immutable
import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage
import eu.calrenex.kmp.settings.domain.language.Language
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.settings.domain.language.LearningSettings

/**
 * Languages that can be selected as a learning target. The target selector is restricted
 * to these; every [eu.calrenex.kmp.settings.domain.language.Language] is still listed.
 */
internal val TAUGHT_LANGUAGES: Set<Language> = setOf(Language.GERMAN)

/** Languages the tutor can explain in. */
internal val EXPLAINING_LANGUAGES: Set<Language> = setOf(Language.ENGLISH, Language.GERMAN)

/**
 * Immutable snapshot of the onboarding wizard: which [step] is on screen plus every
 * choice made so far.
 */
@Immutable
internal data class OnboardingUiState(
    val step: OnboardingStep = OnboardingStep.NAME,
    val name: String = "",
    val target: Language? = Language.GERMAN,
    val level: LanguageLevel? = null,
    val source: Language? = Language.ENGLISH,
    val interfaceLanguage: InterfaceLanguage = InterfaceLanguage.DEFAULT,
    val theme: ThemePreference = ThemePreference.DEFAULT,
) {
    /** Valid learning targets: every supported language. */
    val targetOptions: List<Language> get() = Language.entries

    /** The subset of [targetOptions] that is selectable now. */
    val selectableTargets: Set<Language> get() = TAUGHT_LANGUAGES

    /** Explanation languages: everything supported except the target itself. */
    val sourceOptions: List<Language> get() = Language.entries.filter { it != target }

    /** The subset of [sourceOptions] the tutor can actually explain in — selectable now. */
    val selectableSources: Set<Language> get() = EXPLAINING_LANGUAGES - setOfNotNull(target)

    /**
     * Whether the *current* step's prerequisite is met. The name must not be blank and
     * the selection steps need a value; the remaining steps always continue.
     */
    val canContinue: Boolean
        get() = when (step) {
            // A whitespace-only name counts as blank and blocks Continue.
            OnboardingStep.NAME -> name.isNotBlank()
            // Target and source start non-null by default, so these checks only fail if a
            // selection is cleared.
            OnboardingStep.TARGET -> target != null
            OnboardingStep.LEVEL -> level != null
            OnboardingStep.SOURCE -> source != null
            // These steps have a usable default or can be skipped, so they never block Continue.
            // The when has no else, so a new OnboardingStep entry fails to compile until it is
            // listed here.
            OnboardingStep.INTERFACE, OnboardingStep.VOICE, OnboardingStep.MICROPHONE,
            OnboardingStep.TUTOR, OnboardingStep.THEME,
            -> true
        }

    /** The step before [step], or null on the first screen. */
    val previousStep: OnboardingStep?
        get() = OnboardingStep.entries.getOrNull(step.ordinal - 1)

    /** The step after [step], or null on the final screen. */
    val nextStep: OnboardingStep?
        get() = OnboardingStep.entries.getOrNull(step.ordinal + 1)

    /**
     * Builds the [LearningSettings] to persist. [source] is forced to differ from [target]:
     * if the two are equal, fall back to the first language that isn't the target.
     */
    fun toLearningSettings(): LearningSettings {
        val defaults = LearningSettings()
        // A null target falls back to the LearningSettings default, so the target is resolved
        // before the source is checked against it.
        val target = this.target ?: defaults.target
        // The source must differ from the target. A null source, or one equal to the target, falls
        // back to the first Language entry that isn't the target. This throws if Language has only
        // one entry.
        val source = source?.takeIf { it != target } ?: Language.entries.first { it != target }
        // A null level also takes the LearningSettings default, so partial wizard progress still
        // yields complete settings.
        return LearningSettings(target = target, source = source, level = level ?: defaults.level)
    }
}
