package eu.calrenex.kmp.video

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.video and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.video")
@Configuration
object Di
