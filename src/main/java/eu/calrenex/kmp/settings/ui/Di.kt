package eu.calrenex.kmp.settings.ui

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.settings.ui and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.settings.ui")
@Configuration
object Di
