/*
 * Declares the serializable, argument-free navigation key for video search.
 */
package eu.calrenex.kmp.listening.ui

import androidx.navigation3.runtime.NavKey

import kotlinx.serialization.Serializable

@Serializable
data object VideoSearchRoute : NavKey
