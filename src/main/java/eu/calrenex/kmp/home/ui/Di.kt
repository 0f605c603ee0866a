package eu.calrenex.kmp.home.ui

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.home.ui and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.home.ui")
@Configuration
object Di
