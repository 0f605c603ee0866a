package eu.calrenex.kmp.writing

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.writing and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.writing")
@Configuration
object Di
