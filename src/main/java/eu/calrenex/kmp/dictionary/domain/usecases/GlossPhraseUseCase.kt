package eu.calrenex.kmp.dictionary.domain.usecases

import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection
import eu.calrenex.kmp.dictionary.domain.models.WordDefinition
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.koin.core.annotation.Factory

/**
 * Schlägt die Wörter einer Phrase einzeln und parallel über [LookupWordUseCase] nach.
 *
 * Pro Lemma wird nur das erste Vorkommen gesucht, höchstens [MAX_GLOSSED_WORDS] Wörter.
 * Fehlgeschlagene Suchen und Wörter ohne Lexikon-Eintrag tauchen im Ergebnis nicht auf.
 */
@Factory
class GlossPhraseUseCase(
    private val lookupWord: LookupWordUseCase,
) {
    /**
     * Repeated spellings like "Haus" and "haus" share one lemma, so only the first spelling is
     * looked up and the cap counts distinct lemmas.
     */
    suspend operator fun invoke(
        phrase: String,
        direction: TranslationDirection = TranslationDirection.GERMAN_TO_ENGLISH,
    ): List<WordDefinition> =
        coroutineScope {
            // Lookups run concurrently; runCatching turns a failed lookup into null so one failure
            // does not cancel the other lookups in coroutineScope.
            WORD_RUN
                .findAll(phrase)
                .map { it.value }
                .distinctBy(::lemmaOf)
                .take(MAX_GLOSSED_WORDS)
                .toList()
                .map { word -> async { runCatching { lookupWord(word, direction) }.getOrNull() } }
                .awaitAll()
                .filterNotNull()
                .filter { it.found }
        }
}
