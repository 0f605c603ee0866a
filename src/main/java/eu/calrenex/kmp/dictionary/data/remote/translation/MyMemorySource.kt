package eu.calrenex.kmp.dictionary.data.remote.translation

import eu.calrenex.kmp.dictionary.data.SourceEntry
import eu.calrenex.kmp.dictionary.data.TranslationSource
import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.cancellation.CancellationException

import org.koin.core.annotation.Single

/**
 * Translation source backed by the MyMemory API.
 *
 * MyMemory returns a bare string rather than a dictionary entry, so the result carries
 * only the translation. Failures, including MyMemory's in-band error strings delivered
 * with HTTP 200, collapse to a null miss rather than leaking warning text into the viewer.
 */
@Single
internal class MyMemorySource(private val client: HttpClient) : TranslationSource {

    override suspend fun lookup(word: String, direction: TranslationDirection): SourceEntry? {
        val response = fetch(word, direction) ?: return null
        val translated = response.responseData
            ?.translatedText
            ?.trim()
            .orEmpty()
        // Trimming happens first, so whitespace-only output counts as empty.
        if (translated.isEmpty() || translated.isServiceMessage()) return null
        // A translation that merely echoes the input counts as a miss.
        if (translated.equals(word, ignoreCase = true)) return null
        // The length is capped, and the second field stays null because no dictionary entry
        // exists.
        return SourceEntry(translated.take(MAX_TRANSLATION_CHARS), null)
    }

    private suspend fun fetch(word: String, direction: TranslationDirection): MyMemoryResponse? {
        // Request exceptions are caught here, so a network failure reads as a miss, the same as an
        // empty result.
        val response = runCatching {
            client.get(MY_MEMORY_URL) {
                parameter("q", word)
                parameter("langpair", "${direction.source}|${direction.target}")
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull() ?: return null
        // Only exactly 200 passes; any other status, including other 2xx codes, is a miss.
        if (response.status != HttpStatusCode.OK) return null
        return runCatching { response.body<MyMemoryResponse>() }.getOrNull()
    }
}

private const val MY_MEMORY_URL = "https://api.mymemory.translated.net/get"

// Longer translations are cut to this length.
private const val MAX_TRANSLATION_CHARS = 160

// Substrings that mark MyMemory's in-band error payloads (served as HTTP 200).
private val SERVICE_MESSAGE_MARKERS = listOf(
    "MYMEMORY WARNING",
    "QUERY LENGTH LIMIT",
    "PLEASE SELECT",
    "INVALID",
    "AN ERROR",
)

/**
 * Uppercasing first makes marker matching case-insensitive, and a marker found anywhere rejects
 * the whole translation.
 */
private fun String.isServiceMessage(): Boolean {
    val upper = uppercase()
    return SERVICE_MESSAGE_MARKERS.any(upper::contains)
}
