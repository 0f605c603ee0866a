package eu.calrenex.kmp.files

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.files and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.files")
@Configuration
object Di
