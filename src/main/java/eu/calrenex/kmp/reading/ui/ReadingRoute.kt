/*
 * Navigation key that ReadingNavGraph maps to the start-page screen.
 */
package eu.calrenex.kmp.reading.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Serializable so ReadingSerializerModule can register it as a polymorphic NavKey subclass.
 */
@Serializable
data object ReadingRoute : NavKey
