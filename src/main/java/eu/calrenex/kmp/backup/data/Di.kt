package eu.calrenex.kmp.backup.data

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.backup.data and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.backup.data")
@Configuration
object Di
