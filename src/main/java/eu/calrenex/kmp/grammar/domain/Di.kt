package eu.calrenex.kmp.grammar.domain

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.grammar.domain and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.grammar.domain")
object Di
