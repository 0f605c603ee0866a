/*
 * Serializable navigation key without arguments, so one shared object instance serves every
 * navigation.
 */
package eu.calrenex.kmp.reading.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object ReadingFreeTextRoute : NavKey
