package eu.calrenex.kmp.listening.search

import eu.calrenex.kmp.settings.domain.language.LanguageLevel

/** Search-suggestion queries shaped to the learner's level. */
fun suggestionsFor(level: LanguageLevel): List<String> = listOf(
    "Deutsch lernen ${level.code}",
    "Easy German Straßeninterview",
    "Grammatik ${level.code} erklärt",
    "Nachrichten in einfacher Sprache",
)
