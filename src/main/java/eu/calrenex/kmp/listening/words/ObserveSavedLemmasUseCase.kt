package eu.calrenex.kmp.listening.words

import eu.calrenex.kmp.dictionary.domain.usecases.lemmaOf
import eu.calrenex.kmp.vocabulary.domain.words.ObserveVocabularyUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/**
 * Maps each saved lemma to itself and the lemma of each saved form to the
 * saved lemma, so a headword lookup is a single map probe. A new map is
 * emitted whenever the vocabulary changes.
 */
@Factory
class ObserveSavedLemmasUseCase(
    private val observeVocabulary: ObserveVocabularyUseCase,
) {
    /**
     * The map is rebuilt from scratch on every emission. An empty vocabulary yields an empty map.
     */
    operator fun invoke(): Flow<Map<String, String>> = observeVocabulary().map { words ->
        buildMap {
            words.forEach {
                put(it.lemma, it.lemma)
                // Later puts overwrite earlier ones. A form whose lemma matches another word's
                // lemma therefore maps to whichever word is visited last, which can replace that
                // word's own self-mapping.
                it.forms.forEach { form -> put(lemmaOf(form), it.lemma) }
            }
        }
    }
}
