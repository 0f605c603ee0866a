package eu.calrenex.kmp.feedback

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.feedback and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.feedback")
@Configuration
object Di
