package eu.calrenex.kmp.timekeeper.ui

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.timekeeper.ui and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.timekeeper.ui")
object Di
