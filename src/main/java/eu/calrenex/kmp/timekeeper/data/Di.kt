package eu.calrenex.kmp.timekeeper.data

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.timekeeper.data and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.timekeeper.data")
@Configuration
object Di
