package eu.calrenex.kmp.speaking.data

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.speaking.data and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.speaking.data")
@Configuration
object Di
