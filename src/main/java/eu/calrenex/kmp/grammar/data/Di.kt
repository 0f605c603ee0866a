package eu.calrenex.kmp.grammar.data

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.grammar.data and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.grammar.data")
@Configuration
object Di
