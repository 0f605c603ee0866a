/*
 * Registers JvmAppFileStore as a Koin singleton exposed under the AppFileStore interface.
 */
package eu.calrenex.kmp.files

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle

fun Di.module(): Module = module {
    buildSingle(JvmAppFileStore::class, null, { JvmAppFileStore() }).bind(AppFileStore::class)
}
