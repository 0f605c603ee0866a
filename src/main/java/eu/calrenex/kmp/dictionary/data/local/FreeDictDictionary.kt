/*
 * Answers German-to-English lookups from the bundled blob, and returns null for any other
 * direction, an unavailable blob or an unknown word. Both lookup and knows go through record,
 * which loads the blob on first use and tries the spelling variants in order until one matches.
 */
package eu.calrenex.kmp.dictionary.data.local

import eu.calrenex.kmp.dictionary.data.DefinitionSource
import eu.calrenex.kmp.dictionary.data.SourceEntry
import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection
import org.koin.core.annotation.Single

@Single
internal class FreeDictDictionary(
    private val blobLoader: FreeDictBlobLoader,
) : DefinitionSource {
    override suspend fun lookup(
        word: String,
        direction: TranslationDirection,
    ): SourceEntry? {
        // The bundled dictionary is de→en only.
        if (direction != TranslationDirection.GERMAN_TO_ENGLISH) return null
        val record = record(word) ?: return null
        return SourceEntry(
            translation = record.translation,
            partOfSpeech = record.partOfSpeech.ifEmpty { null },
            article = record.article,
        )
    }

    /** Whether the dictionary has an entry under any of the spelling candidates of [word]. */
    suspend fun knows(word: String): Boolean = record(word) != null

    private suspend fun record(word: String): FreeDictRecord? {
        val blob = blobLoader.blob() ?: return null
        return spellingCandidates(word).firstNotNullOfOrNull(blob::find)
    }
}

private fun spellingCandidates(word: String): List<String> {
    val capitalised = if (word.isEmpty()) word else word[0].uppercaseChar() + word.substring(1)
    // For "hAUS" the candidates are hAUS, HAUS and haus. For "Haus" the capitalised form repeats
    // the input, so distinct drops it and find does not search for the same key twice.
    return listOf(word, capitalised, word.lowercase()).distinct()
}
