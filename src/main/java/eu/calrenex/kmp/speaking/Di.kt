package eu.calrenex.kmp.speaking

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.speaking and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.speaking")
@Configuration
object Di
