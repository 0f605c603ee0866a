/*
 * Declares a hidden function whose signature pairs JvmAppFileStore with AppFileStore, and whose
 * body only throws IllegalStateException.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.files.AppFileStore
import eu.calrenex.kmp.files.JvmAppFileStore

import kotlin.DeprecationLevel

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun definition_single(contributed: JvmAppFileStore, binding0: AppFileStore) {
    throw IllegalStateException("Stub!")
}
