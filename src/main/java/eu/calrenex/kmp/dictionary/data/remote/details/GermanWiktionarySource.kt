package eu.calrenex.kmp.dictionary.data.remote.details

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.annotation.Single

/**
 * Looks up German word forms and grammar on de.wiktionary.org.
 *
 * Results are cached in memory, including failed lookups (as empty facts).
 */
@Single
class GermanWiktionarySource(private val client: HttpClient) {

    private val cacheLock = Mutex()
    private val cache = mutableMapOf<String, GermanWordFacts>()

    suspend fun formsOf(word: String): List<String> = factsOf(word).forms

    suspend fun factsOf(word: String): GermanWordFacts {
        // The lock is released between this check and the later store, so concurrent callers for
        // the same word may both fetch; the last store wins.
        cached(word)?.let { return it }
        val wikitext = fetchWikitext(word)
        // A failed fetch is cached as empty facts, so that word is not retried until it is
        // evicted.
        val facts = if (wikitext == null) GermanWordFacts() else GermanWordFacts(
            forms = formsIn(wikitext, word),
            article = articleIn(wikitext),
            valency = valencyIn(wikitext),
            partOfSpeech = partOfSpeechIn(wikitext),
            synonyms = synonymsIn(wikitext),
            antonyms = antonymsIn(wikitext),
        )
        store(word, facts)
        return facts
    }

    /** The Wiktionary page wikitext for [title], fetched via the MediaWiki API. */
    private suspend fun fetchWikitext(title: String): String? {
        val response = runCatching {
            client.get("https://de.wiktionary.org/w/api.php") {
                parameter("action", "query")
                parameter("prop", "revisions")
                parameter("rvprop", "content")
                parameter("rvslots", "main")
                parameter("titles", title)
                parameter("format", "json")
                parameter("formatversion", "2")
            }
        }.getOrNull() ?: return null
        // Any status other than 200, including redirects and rate limits, counts as no page.
        if (response.status != HttpStatusCode.OK) return null
        val page = runCatching { response.body<WikitextResponse>() }
            .getOrNull()?.query?.pages ?: return null
        // With formatversion 2, pages is an array; the first page that has main-slot content wins,
        // and a missing page yields null.
        return page.firstNotNullOfOrNull { it.revisions.firstOrNull()?.slots?.main?.content }
    }

    // cache

    private suspend fun cached(key: String): GermanWordFacts? = cacheLock.withLock { cache[key] }

    private suspend fun store(key: String, facts: GermanWordFacts) {
        cacheLock.withLock {
            // Bounded cache: once full, the oldest inserted entry is evicted.
            if (cache.size >= CACHE_CAPACITY) cache.keys.firstOrNull()?.let(cache::remove)
            cache[key] = facts
        }
    }

    private companion object {
        const val CACHE_CAPACITY = 200
    }
}
