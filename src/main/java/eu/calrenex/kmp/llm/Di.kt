package eu.calrenex.kmp.llm

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.llm and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.llm")
@Configuration
object Di
