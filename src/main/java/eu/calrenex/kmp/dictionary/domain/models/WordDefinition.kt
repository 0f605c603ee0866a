package eu.calrenex.kmp.dictionary.domain.models

data class WordDefinition(
    val word: String,
    val lemma: String,
    val translation: String,
    val partOfSpeech: String,
    val found: Boolean,
    val article: String = "",
    val relatedForms: List<String> = emptyList(),
) {
    /**
     * Prefixes the article only when one is set, so "Haus" with article "das" shows as "das Haus",
     * while an empty article shows the bare word.
     */
    val display: String
        get() = if (article.isEmpty()) word else "$article $word"
}

// True when the words differ and the entries also differ in lemma or translation.
fun WordDefinition.isDistinctEntryFrom(other: WordDefinition): Boolean {
    return word != other.word && (lemma != other.lemma || translation != other.translation)
}
