package eu.calrenex.kmp.voiceaudio

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.voiceaudio (the use cases and the
 * recognition trial).
 */
@Module
@ComponentScan("eu.calrenex.kmp.voiceaudio")
@Configuration
object Di
