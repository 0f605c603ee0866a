/*
 * Maps German verb lemmas to the prepositions and cases they govern, and exposes that table
 * through a single lookup. The caller passes a lemma with its part-of-speech label. The lookup
 * first checks the label, then lowercases the lemma and reads the read-only map, returning an
 * empty string on any miss. Many reflexive verbs appear twice, with and without a leading "sich",
 * so either form of the lemma finds an entry.
 */
package eu.calrenex.kmp.dictionary.data.local

/**
 * A bundled, hand-curated German "verb + preposition" government table.
 *
 * A learner should see *which preposition a verb takes*: `warten` shows
 * `auf + Akk.`, not just "wait" in isolation. This map supplies that context
 * ([rektionOf]); verbs without a fixed government are absent from the map.
 * Keys are lowercase, since lookups lowercase the lemma.
 */
internal val GERMAN_REKTION: Map<String, String> = mapOf(
    "warten" to "auf + Akk.",
    "denken" to "an + Akk.",
    "erinnern" to "sich erinnern an + Akk.",
    "sich erinnern" to "an + Akk.",
    "freuen" to "sich freuen über/auf + Akk.",
    "interessieren" to "sich interessieren für + Akk.",
    "bitten" to "um + Akk.",
    "sorgen" to "für + Akk.",
    "hoffen" to "auf + Akk.",
    "achten" to "auf + Akk.",
    "verzichten" to "auf + Akk.",
    "antworten" to "auf + Akk.",
    "reagieren" to "auf + Akk.",
    "sich verlassen" to "auf + Akk.",
    "verlassen" to "sich verlassen auf + Akk.",
    "sich vorbereiten" to "auf + Akk.",
    "vorbereiten" to "sich vorbereiten auf + Akk.",
    "sich bewerben" to "um + Akk.",
    "bewerben" to "sich bewerben um + Akk.",
    "kämpfen" to "für/gegen + Akk.",
    "sich kümmern" to "um + Akk.",
    "kümmern" to "sich kümmern um + Akk.",
    "sich ärgern" to "über + Akk.",
    "ärgern" to "sich ärgern über + Akk.",
    "sich beschweren" to "über + Akk.",
    "beschweren" to "sich beschweren über + Akk.",
    "nachdenken" to "über + Akk.",
    "sprechen" to "über + Akk. / von + Dat.",
    "reden" to "über + Akk. / von + Dat.",
    "diskutieren" to "über + Akk.",
    "sich streiten" to "über/um + Akk.",
    "streiten" to "sich streiten über/um + Akk.",
    "sich entscheiden" to "für/gegen + Akk.",
    "entscheiden" to "sich entscheiden für/gegen + Akk.",
    "sich gewöhnen" to "an + Akk.",
    "gewöhnen" to "sich gewöhnen an + Akk.",
    "glauben" to "an + Akk.",
    "sich wenden" to "an + Akk.",
    "schreiben" to "an + Akk. / über + Akk.",
    "danken" to "für + Akk.",
    "sich bedanken" to "für + Akk.",
    "bedanken" to "sich bedanken für + Akk.",
    "sich entschuldigen" to "für + Akk. / bei + Dat.",
    "entschuldigen" to "sich entschuldigen für + Akk.",
    "sich freuen" to "über/auf + Akk.",
    "halten" to "für + Akk. / von + Dat.",
    "sich handeln" to "um + Akk.",
    "sich erkundigen" to "nach + Dat.",
    "teilnehmen" to "an + Dat.",
    "leiden" to "an/unter + Dat.",
    "gehören" to "zu + Dat.",
    "zweifeln" to "an + Dat.",
    "sich beschäftigen" to "mit + Dat.",
    "beschäftigen" to "sich beschäftigen mit + Dat.",
    "rechnen" to "mit + Dat.",
    "anfangen" to "mit + Dat.",
    "beginnen" to "mit + Dat.",
    "aufhören" to "mit + Dat.",
    "sich treffen" to "mit + Dat.",
    "sich unterhalten" to "mit + Dat. / über + Akk.",
    "unterhalten" to "sich unterhalten mit + Dat.",
    "telefonieren" to "mit + Dat.",
    "fragen" to "nach + Dat.",
    "suchen" to "nach + Dat.",
    "riechen" to "nach + Dat.",
    "schmecken" to "nach + Dat.",
    "streben" to "nach + Dat.",
    "einladen" to "zu + Dat.",
    "gratulieren" to "zu + Dat.",
    "führen" to "zu + Dat.",
    "passen" to "zu + Dat.",
    "sich verabschieden" to "von + Dat.",
    "träumen" to "von + Dat.",
    "abhängen" to "von + Dat.",
    "erzählen" to "von + Dat. / über + Akk.",
    "berichten" to "von + Dat. / über + Akk.",
    "sich fürchten" to "vor + Dat.",
    "fürchten" to "sich fürchten vor + Dat.",
    "angst haben" to "vor + Dat.",
    "warnen" to "vor + Dat.",
    "schützen" to "vor + Dat.",
    "sich schämen" to "für + Akk. / wegen + Gen.",
    "helfen" to "bei + Dat.",
    "arbeiten" to "an + Dat. / bei + Dat.",
    "sich bedienen" to "+ Gen.",
)

/**
 * The curated [german verb + preposition government][GERMAN_REKTION] for
 * [lemma], or an empty string when it is not a verb or has no entry.
 */
internal fun rektionOf(lemma: String, partOfSpeech: String): String {
    // The label test is a case-insensitive substring match, so "Verb" and "verb, transitive" both
    // pass, while a label such as "noun" returns an empty string before the map is consulted.
    if (!partOfSpeech.contains("verb", ignoreCase = true)) return ""
    // Lowercasing with Kotlin's locale-independent lowercase() matches the all-lowercase keys, so
    // "Warten" becomes "warten" and "Ärgern" becomes "ärgern". The lemma is not trimmed, so the
    // spacing must match exactly: "sich  erinnern" with two spaces misses.
    val key = lemma.lowercase()
    // A missing key yields an empty string, the same result as a non-verb label, so callers cannot
    // tell the two cases apart. For example, "sich erinnern" gives "an + Akk.", whereas "erinnern"
    // gives the full "sich erinnern an + Akk.".
    return GERMAN_REKTION[key].orEmpty()
}
