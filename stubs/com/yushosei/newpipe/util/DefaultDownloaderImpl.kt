// Stand-in for NewPipe's DefaultDownloaderImpl (com.yushosei.newpipe), which is not served here: it makes the
// extractor's requests through the HTTP client it is given.
package com.yushosei.newpipe.util

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import java.io.IOException

class DefaultDownloaderImpl(private val client: HttpClient) {
    /** The body of [url]; anything but 200 throws. */
    internal suspend fun get(url: String, acceptLanguage: String): String {
        val response = client.get(url) { header("Accept-Language", acceptLanguage) }
        if (response.status != HttpStatusCode.OK) throw IOException("$url answered ${response.status}")
        return response.bodyAsText()
    }
}
