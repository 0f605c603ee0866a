package eu.calrenex.kmp.database

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.database and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.database")
@Configuration
object Di
