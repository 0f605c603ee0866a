package eu.calrenex.kmp.home.domain

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.home.domain and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.home.domain")
@Configuration
object Di
