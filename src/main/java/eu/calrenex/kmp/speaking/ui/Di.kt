package eu.calrenex.kmp.speaking.ui

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.speaking.ui and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.speaking.ui")
@Configuration
object Di
