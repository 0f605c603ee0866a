/*
 * Declares a hidden function whose signature pairs JvmAppFileStore with AppFileStore; its body is
 * empty, so a call to it does nothing.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.files.AppFileStore
import eu.calrenex.kmp.files.JvmAppFileStore

import kotlin.DeprecationLevel

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_files_Di_single(contributed: JvmAppFileStore, binding0: AppFileStore) {
}
