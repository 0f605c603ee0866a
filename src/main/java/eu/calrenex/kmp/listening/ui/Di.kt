package eu.calrenex.kmp.listening.ui

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.listening.ui and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.listening.ui")
@Configuration
object Di
