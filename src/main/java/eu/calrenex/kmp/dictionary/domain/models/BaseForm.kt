package eu.calrenex.kmp.dictionary.domain.models

/**
 * The base form of a word, plus the information needed to translate it.
 *
 * @property word The display form of the base word, without any article. Kept separate from
 *   [article] so surfaces can decide whether and where to render it.
 * @property lemma The dictionary-form key of the word.
 * @property translation The dictionary's rendering of the lemma.
 * @property partOfSpeech Part-of-speech tag of the word.
 * @property article The article rendered in front of [word]; empty when none applies.
 */
data class BaseForm(
    val word: String,
    val lemma: String,
    val translation: String,
    val partOfSpeech: String,
    val article: String = "",
) {
    /** The form to show a learner: the [word] together with its [article], if any. */
    val display: String get() = if (article.isEmpty()) word else "$article $word"
}
