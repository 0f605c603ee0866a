/*
 * Holds the failure message used when a provider id can't be resolved.
 */
package eu.calrenex.kmp.settings.data.tutor

internal const val UNKNOWN_PROVIDER = "That provider isn't available in this version of the app."
