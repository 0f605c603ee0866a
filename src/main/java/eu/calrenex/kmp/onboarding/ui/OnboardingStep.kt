/*
 * Declaration order sets step numbering and which step counts as last.
 */
package eu.calrenex.kmp.onboarding.ui

internal enum class OnboardingStep {
    NAME,
    TARGET,
    LEVEL,
    SOURCE,
    INTERFACE,
    VOICE,
    MICROPHONE,
    TUTOR,
    THEME,
}
