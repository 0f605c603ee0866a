package eu.calrenex.kmp.dictionary.domain.usecases

import eu.calrenex.kmp.dictionary.domain.models.BaseForm
import eu.calrenex.kmp.dictionary.domain.models.WordDefinition
import eu.calrenex.kmp.dictionary.domain.models.isDistinctEntryFrom
import org.koin.core.annotation.Factory

/**
 * Resolves a word's base-form pointer from its first related form, or `null`
 * when there is no related form or the looked-up entry is not found or not a
 * distinct entry from [WordDefinition].
 */
@Factory
class ResolveBaseFormUseCase(
    private val lookupWord: LookupWordUseCase,
) {
    suspend operator fun invoke(definition: WordDefinition): BaseForm? {
        // Only the first related form is tried; an empty list yields null without any lookup.
        val base = definition.relatedForms.firstOrNull() ?: return null
        // The lookup uses the default direction; an entry that was not found, or that is not
        // distinct from the given definition, is treated like a missing one.
        val entry =
            lookupWord(base)
                ?.takeIf { it.found && it.isDistinctEntryFrom(definition) }
                ?: return null
        // Only these five fields are copied into the base-form pointer.
        return BaseForm(
            word = entry.word,
            lemma = entry.lemma,
            translation = entry.translation,
            partOfSpeech = entry.partOfSpeech,
            article = entry.article,
        )
    }
}
