/*
 * Builds a Koin module that includes the timekeeper module and registers one
 * TimeKeeperRepositoryImpl singleton, bound as TimeKeeperRepository.
 */
package eu.calrenex.kmp.timekeeper.data

import eu.calrenex.kmp.timekeeper.TimeKeeperRepository
import eu.calrenex.kmp.timekeeper.module as timekeeperModule
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.bind
import org.koin.plugin.module.dsl.buildSingle
import org.koin.plugin.module.dsl.includes

fun Di.module(): Module = module {
    includes(eu.calrenex.kmp.timekeeper.Di.timekeeperModule())
    // get() must find a TimeKeeperDao in the graph when the singleton is first created.
    buildSingle(TimeKeeperRepositoryImpl::class, null, { TimeKeeperRepositoryImpl(get()) })
        .bind(TimeKeeperRepository::class)
}
