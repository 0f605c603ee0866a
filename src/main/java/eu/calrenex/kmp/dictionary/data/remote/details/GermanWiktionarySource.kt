package eu.calrenex.kmp.dictionary.data.remote.details

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.cancellation.CancellationException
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
            preposition = valencyIn(wikitext),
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
        }.onFailure { if (it is CancellationException) throw it }.getOrNull() ?: return null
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

private const val DE_WIKTIONARY_API_URL = "https://de.wiktionary.org/w/api.php"
private const val MAX_FORMS = 24
private const val MAX_RELATED_WORDS = 8
private const val FACTS_CACHE_LIMIT = 200

/**
 * Pulls the deep facts out of the wikitext of a German headword's page.
 * Wikitext is unstable contributed markup, so this is best-effort: a missing
 * template or odd formatting resolves to empty rather than an exception.
 */
private val FORM_FIELDS = listOf(
    "nominativ", "genitiv", "dativ", "akkusativ", "präsens", "präteritum",
    "partizip", "konjunktiv", "imperativ", "positiv", "komparativ", "superlativ",
)

/**
 * Captures the template body only up to the first brace, so fields after a nested template are not
 * read.
 */
private val OVERVIEW_TEMPLATE = Regex("""\{\{Deutsch [^\n}]*?Übersicht([^{}]*)""")
private val TEMPLATE_FIELD = Regex("""\|\s*([^=|\n]+?)\s*=\s*([^|\n}]*)""")
/**
 * One word with hyphens allowed but no spaces, so multi-word or marked-up entries are dropped.
 */
private val PLAIN_WORD = Regex("""^[A-Za-zÄÖÜäöüßẞ][A-Za-zÄÖÜäöüßẞ-]*$""")

internal fun formsIn(wikitext: String, headword: String): List<String> =
    OVERVIEW_TEMPLATE.findAll(wikitext).flatMap { overview ->
        TEMPLATE_FIELD.findAll(overview.groupValues[1]).mapNotNull { field ->
            field.groupValues[2].trim().takeIf { field.groupValues[1].namesAForm() && PLAIN_WORD.matches(it) && !it.equals(headword, ignoreCase = true) }
        }
    }.distinct().take(MAX_FORMS).toList()

/**
 * Prefix match, so numbered or qualified fields such as "Nominativ Plural 1" also count as forms.
 */
private fun String.namesAForm() = FORM_FIELDS.any { lowercase().startsWith(it) }

/** The article (der/die/das) declared in the page's Deutsch-Übersicht template. */
private val GENUS_FIELD = Regex("""\|\s*Genus[ 0-9]*\s*=\s*([mfn])\b""")
private val ARTICLES = mapOf("m" to "der", "f" to "die", "n" to "das")

/**
 * Yields "" when no overview template has a genus of m, f or n. Only the first template with a
 * genus is used.
 */
internal fun articleIn(wikitext: String): String =
    OVERVIEW_TEMPLATE.findAll(wikitext)
        .firstNotNullOfOrNull { GENUS_FIELD.find(it.groupValues[1]) }
        ?.groupValues?.get(1)
        ?.let(ARTICLES::get)
        .orEmpty()

/** The part of speech declared by the page's `{{Wortart|…|Deutsch}}` tag, in English. */
private val WORTART = Regex("""\{\{Wortart\|\s*([^|}]+?)\s*\|\s*Deutsch\s*}}""")

private val PARTS_OF_SPEECH = mapOf(
    "substantiv" to "noun",
    "eigenname" to "proper noun",
    "toponym" to "proper noun",
    "nachname" to "proper noun",
    "vorname" to "proper noun",
    "verb" to "verb",
    "hilfsverb" to "verb",
    "modalverb" to "verb",
    "adjektiv" to "adjective",
    "adverb" to "adverb",
    "pronominaladverb" to "adverb",
    "pronomen" to "pronoun",
    "personalpronomen" to "pronoun",
    "possessivpronomen" to "pronoun",
    "demonstrativpronomen" to "pronoun",
    "relativpronomen" to "pronoun",
    "reflexivpronomen" to "pronoun",
    "interrogativpronomen" to "pronoun",
    "indefinitpronomen" to "pronoun",
    "präposition" to "preposition",
    "postposition" to "preposition",
    "konjunktion" to "conjunction",
    "subjunktion" to "conjunction",
    "numerale" to "numeral",
    "kardinalzahl" to "numeral",
    "ordinalzahl" to "numeral",
    "interjektion" to "interjection",
    "artikel" to "article",
    "partikel" to "particle",
    "gradpartikel" to "particle",
    "abtönungspartikel" to "particle",
    "abkürzung" to "abbreviation",
)

/**
 * Wortart tags with no mapping are skipped rather than ending the search, and the result is "" if
 * none map.
 */
internal fun partOfSpeechIn(wikitext: String): String =
    WORTART.findAll(wikitext)
        .firstNotNullOfOrNull { PARTS_OF_SPEECH[it.groupValues[1].lowercase()] }
        .orEmpty()

/**
 * The lookahead stops only at another level-2 heading, so "===" subsections stay inside the German
 * body.
 */
private val GERMAN_SECTION = Regex(
    """==[^=\n]*\{\{Sprache\|Deutsch}}[^=\n]*==(.*?)(?=\n==[^=]|$)""",
    RegexOption.DOT_MATCHES_ALL,
)
/**
 * A list ends at the next line opening a template, at the next heading, or at the end of the text.
 */
private val SYNONYMS_SECTION = Regex("""\{\{Synonyme}}(.*?)(?=\n\s*\{\{|\n==|$)""", RegexOption.DOT_MATCHES_ALL)
private val ANTONYMS_SECTION = Regex("""\{\{Gegenwörter}}(.*?)(?=\n\s*\{\{|\n==|$)""", RegexOption.DOT_MATCHES_ALL)
private val WIKILINK = Regex("""\[\[([^\]|#]+)(?:[|#][^\]]*)?]]""")
private val PLAIN_EXPRESSION = Regex("""^[A-Za-zÄÖÜäöüßẞ][A-Za-zÄÖÜäöüßẞ -]*$""")

/**
 * The `==Deutsch==` section body, so German-only facts never come from another
 * language's section merely mentioning a Synonyme heading. Falls back to the
 * whole text when no such section is found.
 */
internal fun germanSectionIn(wikitext: String): String =
    GERMAN_SECTION.find(wikitext)?.groupValues?.get(1) ?: wikitext

/** Targets of the page's `{{Synonyme}}` list. */
internal fun synonymsIn(wikitext: String): List<String> =
    relatedWordsIn(germanSectionIn(wikitext), SYNONYMS_SECTION)

/** Targets of the page's `{{Gegenwörter}}` (antonym) list. */
internal fun antonymsIn(wikitext: String): List<String> =
    relatedWordsIn(germanSectionIn(wikitext), ANTONYMS_SECTION)

private fun relatedWordsIn(wikitext: String, section: Regex): List<String> {
    // With no such list in the text, the result is an empty list rather than an error.
    val body = section.find(wikitext)?.groupValues?.get(1) ?: return emptyList()
    // Duplicates are dropped case-insensitively and the first spelling is kept.
    return WIKILINK.findAll(body)
        .map { it.groupValues[1].trim() }
        .filter { PLAIN_EXPRESSION.matches(it) }
        .distinctBy(String::lowercase)
        .take(MAX_RELATED_WORDS)
        .toList()
}

/**
 * Needs a preposition field followed directly by its case field. Only the first pair found is
 * used.
 */
private val VALENCY = Regex("""Prä[ 0-9]*=\s*([a-zäöüß]+)\s*\|\s*Kas[ 0-9]*=\s*(Akkusativ|Dativ|Genitiv)""")
private val CASE_ABBREVIATIONS =
    mapOf("Akkusativ" to "Akk.", "Dativ" to "Dat.", "Genitiv" to "Gen.")

/** A verb's case government, e.g. "für + Akk." */
internal fun valencyIn(wikitext: String): String {
    val match = VALENCY.find(wikitext) ?: return ""
    // The regex admits only the three case names, so the lookup always finds an abbreviation, e.g.
    // "für + Akk.".
    return "${match.groupValues[1]} + ${CASE_ABBREVIATIONS[match.groupValues[2]]}"
}
