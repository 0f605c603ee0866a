package eu.calrenex.kmp.backup.domain

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.backup.domain and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.backup.domain")
@Configuration
object Di
