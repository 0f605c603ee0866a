package eu.calrenex.kmp.vocabulary.domain

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.vocabulary.domain and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.vocabulary.domain")
@Configuration
object Di
