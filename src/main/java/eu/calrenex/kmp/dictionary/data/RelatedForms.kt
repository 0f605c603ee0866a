package eu.calrenex.kmp.dictionary.data

private val ARTICLES = setOf("der", "die", "das")
private val ENGLISH_FUNCTION_WORDS = setOf(
    "the", "a", "an", "this", "that", "these", "those", "his", "her", "its",
    "their", "our", "your", "my", "which", "what", "some", "any", "all", "one", "it",
)

/** Upper bound on the number of related forms returned. */
private const val MAX_RELATED_FORMS = 3

/** Wording that, followed by `of`, marks a gloss as a grammatical form or variant of another word. */
private const val INFLECTION_TERMS =
    "inflection|inflected|form|forms|participle|infinitive|gerund|imperative|subjunctive|indicative|singular|plural|" +
        "nominative|genitive|dative|accusative|comparative|superlative|degree|present|past|preterite|imperfect|perfect|" +
        "pluperfect|future|tense|person|declension|conjugation|diminutive|augmentative|feminine|masculine|neuter|" +
        "equivalent|spelling|misspelling|abbreviation|acronym|initialism|contraction|clipping"

/** Captures the word after "<term> ... of" in a gloss, e.g. "past participle of X". */
private val FORM_OF =
    Regex("""\b(?:$INFLECTION_TERMS)\b[^.,;:]{0,24}?\bof\s+([A-Za-zÄÖÜäöüßẞ][A-Za-zÄÖÜäöüß-]*)""", RegexOption.IGNORE_CASE)

/** Captures a single word referenced after a trailing `·` in the part-of-speech label. */
private val POS_REFERENCE = Regex("""·\s*([A-Za-zÄÖÜäöüßẞ][A-Za-zÄÖÜäöüß-]*)\s*$""")

/**
 * The words the entry refers to as its base or related forms, read from "form of" glosses in the translation and
 * from a trailing reference in the part of speech. Articles, English function words, single letters and the word
 * itself are skipped; duplicates are dropped case-insensitively and at most [MAX_RELATED_FORMS] are returned.
 */
internal fun relatedFormsIn(translation: String, partOfSpeech: String, word: String): List<String> {
    // The lazy match sequence is concatenated below and only materialised by the final toList,
    // after take has capped it.
    val fromGloss = FORM_OF.findAll(translation).map { it.groupValues[1] }
    val fromPos = POS_REFERENCE.find(partOfSpeech)?.groupValues?.get(1)
    // Gloss matches come before the part-of-speech reference, so when the cap of three is reached,
    // the part-of-speech word is the one dropped.
    return (fromGloss + listOfNotNull(fromPos))
        .map { it.trim('-') }
        .filter {
            // The self-check is case-sensitive while deduplication ignores case, so "Haus" still
            // returns "haus"; a lone letter such as "a" left after trimming hyphens is rejected by
            // the length test.
            it.length > 1 && it.lowercase() !in ARTICLES &&
                it.lowercase() !in ENGLISH_FUNCTION_WORDS && it != word
        }
        .distinctBy { it.lowercase() }
        .take(MAX_RELATED_FORMS)
        .toList()
}
