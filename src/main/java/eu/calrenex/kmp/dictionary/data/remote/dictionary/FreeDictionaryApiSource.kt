package eu.calrenex.kmp.dictionary.data.remote.dictionary

import eu.calrenex.kmp.dictionary.data.DefinitionSource
import eu.calrenex.kmp.dictionary.data.SourceEntry
import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * [DictionarySource] backed by Free Dictionary API (freedictionaryapi.com), restricted to
 * German entries.
 */
internal class FreeDictionaryApiSource(private val httpClient: HttpClient) : DefinitionSource {

    override suspend fun lookup(
        word: String,
        direction: TranslationDirection,
    ): SourceEntry? {
        // A failed or missing fetch yields NotFound rather than an empty formatted result.
        val entries = germanEntries(word)
            ?: return null
        return formatEntries(
            word = word,
            entries = entries,
        )
    }

    /**
     * Articles ("der/die/das") for the given words, resolved with one lookup per word; words
     * without a known gender are left out.
     */
    suspend fun articlesFor(words: List<String>): Map<String, String> =
        coroutineScope {
            // distinct avoids duplicate requests and keeps each word a single map key.
            words
                .distinct()
                .map { word ->
                    async {
                        // Only the first German entry and the first sense carrying a form_of
                        // gender are used; later senses are ignored once one yields a gender.
                        val gender = fetch(word)
                            ?.entries
                            ?.firstOrNull { it.language?.code == GERMAN }
                            ?.senses
                            ?.firstNotNullOfOrNull { it.form_of?.firstOrNull()?.gender }
                        // A gender outside the three known keys gives a null article, and the word
                        // is then dropped from the result map.
                        val article = gender?.let(ARTICLES::get)
                        word to article
                    }
                }.awaitAll()
                .mapNotNull { (word, article) ->
                    article?.let { word to it }
                }.toMap()
        }

    /**
     * German entries of the first title candidate that has any, or null when none does.
     * All candidates are fetched concurrently.
     */
    internal suspend fun germanEntries(word: String): List<FreeDictionaryEntry>? = coroutineScope {
        // Every candidate is fetched before choosing, but awaitAll keeps list order, so the
        // earliest candidate with German entries wins even if a later request finishes first; e.g.
        // "haus" tries "haus", "Haus", then "haus" again only if it were not dropped by distinct.
        titleCandidates(word).map { candidate ->
            async { fetch(candidate) }
        }.awaitAll().firstNotNullOfOrNull { response ->
            response?.entries?.filter { it.language?.code == GERMAN }?.takeIf(List<*>::isNotEmpty)
        }
    }

    private suspend fun fetch(title: String): FreeDictionaryResponse? {
        // Any thrown failure (network, timeout, parsing inside get) becomes null, so callers treat
        // an unreachable service the same as an unknown word.
        val response = try {
            httpClient.get(FREE_DICTIONARY_API_URL) {
                parameter("word", title)
                parameter("language", GERMAN)
            }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (_: Exception) {
            return null
        }
        // Both 404 and other non-2xx statuses map to null; only a success status reaches body
        // deserialization.
        return when {
            response.status == HttpStatusCode.NotFound -> null
            !response.status.isSuccess() -> null
            else -> response.body()
        }
    }
}

private const val FREE_DICTIONARY_API_URL = "https://freedictionaryapi.com/api/v1/entries"
private const val GERMAN = "de"
private const val MAX_DEFINITION_CHARS = 160
private const val MAX_SENSES = 3

/** German articles by grammatical gender. */
private val ARTICLES = mapOf(
    "masculine" to "der",
    "feminine" to "die",
    "neuter" to "das",
)

// ---------------------------------------------------------------------------
// Candidates: the word as given, then with its first letter capitalized, then all
// lowercase; duplicates are dropped.
// ---------------------------------------------------------------------------

internal fun titleCandidates(word: String): List<String> = listOf(
    word,
    word.replaceFirstChar { it.uppercaseChar() },
    word.lowercase(),
).distinct()

/**
 * The German [entries] of [word] as one [SourceEntry]: the definitions of the first entry that has
 * any, at most [MAX_SENSES] of them joined by "; " and cut to [MAX_DEFINITION_CHARS], its part of
 * speech, and the article of the first gender its senses name; null when no entry has a definition.
 */
internal fun formatEntries(word: String, entries: List<FreeDictionaryEntry>): SourceEntry? {
    val entry = entries.firstOrNull { it.senses.any { sense -> sense.definition.isNotBlank() } } ?: return null
    val definitions = entry.senses.map { it.definition.trim() }.filter { it.isNotEmpty() }.take(MAX_SENSES)
    val gender = entry.senses.firstNotNullOfOrNull { it.form_of?.firstOrNull()?.gender }
    return SourceEntry(
        translation = definitions.joinToString("; ").take(MAX_DEFINITION_CHARS),
        partOfSpeech = entry.partOfSpeech?.takeIf { it.isNotBlank() },
        article = gender?.let(ARTICLES::get).orEmpty(),
    )
}
