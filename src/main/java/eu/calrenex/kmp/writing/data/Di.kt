package eu.calrenex.kmp.writing.data

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.writing.data and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.writing.data")
@Configuration
object Di
