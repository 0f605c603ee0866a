package org.koin.plugin.hints

import eu.calrenex.kmp.onboarding.ui.OnboardingAudioViewModel
import eu.calrenex.kmp.onboarding.ui.OnboardingTutorViewModel
import eu.calrenex.kmp.onboarding.ui.OnboardingViewModel

/**
 * # Koin Compiler Hint Function
 *
 * This function is part of the Koin Compiler Plugin hint system.
 * It exists at compile-time to help the compiler plugin generate correct DSL code.
 *
 * **Do not use this function directly.**
 *
 * It marks `OnboardingAudioViewModel` as a view model found by the component scan of `Di`.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_onboarding_ui_Di_viewmodel(contributed: OnboardingAudioViewModel) { }

/**
 * # Koin Compiler Hint Function
 *
 * This function is part of the Koin Compiler Plugin hint system.
 * It exists at compile-time to help the compiler plugin generate correct DSL code.
 *
 * **Do not use this function directly.**
 *
 * It marks `OnboardingTutorViewModel` as a view model found by the component scan of `Di`.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_onboarding_ui_Di_viewmodel(contributed: OnboardingTutorViewModel) { }

/**
 * # Koin Compiler Hint Function
 *
 * This function is part of the Koin Compiler Plugin hint system.
 * It exists at compile-time to help the compiler plugin generate correct DSL code.
 *
 * **Do not use this function directly.**
 *
 * It marks `OnboardingViewModel` as a view model found by the component scan of `Di`.
 */
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_onboarding_ui_Di_viewmodel(contributed: OnboardingViewModel) { }
