/*
 * Defines a composable lambda that renders nothing, kept as one shared instance.
 */
package eu.calrenex.kmp.onboarding.ui

import androidx.compose.runtime.Composable

internal val OnboardingGate_EmptyContent: @Composable () -> Unit = {}
