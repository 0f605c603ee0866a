package eu.calrenex.kmp.network

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.network and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.network")
@Configuration
object Di
