package eu.calrenex.kmp.files

import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.single

fun Di.module(): Module = module {
    // One shared JvmAppFileStore instance is registered, so anything asking for AppFileStore
    // receives that same object.
    single<JvmAppFileStore>() bind AppFileStore::class
}
