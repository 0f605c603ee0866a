/*
 * Builds the Ktor client for extraction requests on the platform engine, with request, connect and
 * socket timeouts and host overrides installed.
 */
package eu.calrenex.kmp.video

import io.ktor.client.HttpClient
import eu.calrenex.kmp.network.HostOverrides
import io.ktor.client.plugins.HttpTimeout

public fun extractorHttpClient(): HttpClient = HttpClient(videoHttpClientEngine()) {
    // Non-2xx responses return normally instead of throwing, so callers must check the status
    // themselves.
    expectSuccess = false
    install(HttpTimeout) {
        requestTimeoutMillis = EXTRACTION_TIMEOUT_MILLIS
        connectTimeoutMillis = EXTRACTION_CONNECT_TIMEOUT_MILLIS
        socketTimeoutMillis = EXTRACTION_TIMEOUT_MILLIS
    }
    install(HostOverrides)
}

/** Timeouts bounding each extraction request. */
private const val EXTRACTION_TIMEOUT_MILLIS = 30_000L
private const val EXTRACTION_CONNECT_TIMEOUT_MILLIS = 15_000L
