package eu.calrenex.kmp.vocabulary.ui

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.vocabulary.ui and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.vocabulary.ui")
object Di
