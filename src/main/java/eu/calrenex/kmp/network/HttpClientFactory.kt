/*
 * Configures the shared Ktor HttpClient on the platform engine with lenient JSON, fixed timeouts,
 * a User-Agent header and per-host rerouting. Non-2xx responses come back as normal results, not
 * exceptions, so callers must check the status.
 */
package eu.calrenex.kmp.network

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import io.ktor.http.encodedPath
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

private const val REQUEST_TIMEOUT_MILLIS = 8_000L
private const val CONNECT_TIMEOUT_MILLIS = 5_000L
private const val USER_AGENT = "ArtyLanguageTutor/1.0 (https://project.example/arty)"

@Single
fun httpClient(): HttpClient = HttpClient(httpClientEngine()) {
    expectSuccess = false

    install(ContentNegotiation) {
        json(
            Json {
                // Extra fields in server JSON are skipped instead of failing decoding, and lenient
                // mode also accepts unquoted keys and strings.
                ignoreUnknownKeys = true
                isLenient = true
            },
        )
    }

    install(HttpTimeout) {
        requestTimeoutMillis = REQUEST_TIMEOUT_MILLIS
        connectTimeoutMillis = CONNECT_TIMEOUT_MILLIS
    }

    defaultRequest {
        headers.append(HttpHeaders.UserAgent, USER_AGENT)
    }

    install(HostOverrides)
}

/**
 * `-Darty.hostOverrides=api.openai.com=http://127.0.0.1:8790,...` sends each request for a named host
 * to that base URL instead (its path, if any, goes before the request's); without it nothing changes.
 */
internal val HostOverrides = createClientPlugin("HostOverrides") {
    // The property is read again on each request, an entry matches only when its host equals the
    // request host exactly, and the first match wins.
    onRequest { request, _ ->
        val target = System.getProperty("arty.hostOverrides").orEmpty().split(',')
            .firstOrNull { it.substringBefore('=').trim() == request.url.host }
            ?.let { Url(it.substringAfter('=').trim()) } ?: return@onRequest
        request.url.protocol = target.protocol
        request.url.host = target.host
        request.url.port = target.port
        request.url.encodedPath = target.encodedPath.trimEnd('/') + request.url.encodedPath
    }
}
