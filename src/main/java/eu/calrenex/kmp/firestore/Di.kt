package eu.calrenex.kmp.firestore

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Configuration
import org.koin.core.annotation.Module

/**
 * Koin module marker; component scanning covers eu.calrenex.kmp.firestore and its subpackages.
 */
@Module
@ComponentScan("eu.calrenex.kmp.firestore")
@Configuration
object Di
