package eu.calrenex.kmp.vocabulary.data.words

/**
 * Seeded lemmas; rows for these that are still untouched are deleted when the
 * repository is created.
 */
val SEEDED_LEMMAS: List<String> = listOf(
    "verabredung", "gelegentlich", "verschwinden", "umgebung",
    "beeindruckend", "beeilen", "neugierig", "gewohnheit", "ausgezeichnet",
    "zufall", "begeistert", "erinnerung",
)
