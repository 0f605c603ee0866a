package eu.calrenex.kmp.backup.ui

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.backup.ui and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.backup.ui")
object Di
