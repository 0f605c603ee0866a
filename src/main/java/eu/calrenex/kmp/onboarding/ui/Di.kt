package eu.calrenex.kmp.onboarding.ui

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.onboarding.ui and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.onboarding.ui")
@Configuration
object Di
