/*
 * Builds a Koin module that provides one shared HttpClient from httpClient().
 */
package eu.calrenex.kmp.network

import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.plugin.module.dsl.buildSingle

fun Di.module(): Module = module {
    buildSingle(HttpClient::class, null, { httpClient() })
}
