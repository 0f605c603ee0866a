/*
 * Reports local inference as supported exactly when no unavailability reason is returned.
 */
@file:JvmName("LocalLlmRuntimeKt")

package eu.calrenex.kmp.llm.providers.local

internal fun localInferenceSupported(): Boolean = localInferenceUnavailableReason() == null
