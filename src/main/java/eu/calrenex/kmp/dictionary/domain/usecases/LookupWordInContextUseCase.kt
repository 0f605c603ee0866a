/*
 * Builds a word-in-context view. It looks the word up and stops with null when no lemma comes
 * back. Otherwise it copies the definition's fields and adds two things: the first source sentence
 * whose normalised text contains the lemma, and the base form resolved from the definition.
 */
package eu.calrenex.kmp.dictionary.domain.usecases

import eu.calrenex.kmp.dictionary.domain.models.WordInContext
import org.koin.core.annotation.Factory

@Factory
class LookupWordInContextUseCase(
    private val lookupWord: LookupWordUseCase,
    private val resolveBaseForm: ResolveBaseFormUseCase,
) {
    /** Liefert `null`, wenn der Lookup kein Lemma ergibt. */
    suspend operator fun invoke(
        rawWord: String,
        sourceText: String,
    ): WordInContext? {
        val definition = lookupWord(rawWord)
        // Without a lemma there is nothing to match sentences against, so the caller gets null.
        if (definition.lemma.isEmpty()) return null
        return WordInContext(
            word = definition.word,
            lemma = definition.lemma,
            translation = definition.translation,
            partOfSpeech = definition.partOfSpeech,
            article = definition.article,
            sourceSentence = findContextSentence(sourceText, definition.lemma),
            relatedForms = definition.relatedForms,
            baseForm = resolveBaseForm(definition),
        )
    }

    /**
     * Matching is a substring test on the sentence after lemmaOf strips spaces and punctuation. So
     * the lemma "haus" also hits "Hausaufgaben", and "Das Haus." becomes "dashaus". With no hit,
     * the placeholder is returned.
     */
    private fun findContextSentence(
        sourceText: String,
        lemma: String,
    ): String = splitSentences(sourceText).firstOrNull { lemmaOf(it).contains(lemma) } ?: NO_CONTEXT_SENTENCE

    // Satzgrenze: Endzeichen gefolgt von Whitespace (oder Textende) — so trennt
    // eingebettete Interpunktion wie der Punkt in "3.5" keinen Satz.
    private fun splitSentences(text: String): List<String> {
        val sentences = mutableListOf<String>()
        var start = 0
        var index = 0
        while (index < text.length) {
            if (endsSentenceAt(text, index)) {
                // The end mark stays in the sentence. For "Hi. Ja!", the text "Hi." is added, and
                // start skips the space to land on "Ja!".
                sentences.add(text.substring(start, index + 1).trim())
                start = skipWhitespaceFrom(text, index + 1)
                index = start
            } else {
                index += 1
            }
        }
        // Trailing text without an end mark becomes the last sentence, and blank pieces are
        // dropped.
        if (start < text.length) sentences.add(text.substring(start).trim())
        return sentences.filter { it.isNotEmpty() }
    }

    private fun endsSentenceAt(
        text: String,
        index: Int,
    ): Boolean {
        if (text[index] !in SENTENCE_ENDINGS) return false
        val next = index + 1
        return next == text.length || text[next].isWhitespace()
    }

    private fun skipWhitespaceFrom(
        text: String,
        from: Int,
    ): Int {
        var index = from
        while (index < text.length && text[index].isWhitespace()) index += 1
        return index
    }

    private companion object {
        const val SENTENCE_ENDINGS = ".!?"
    }
}
