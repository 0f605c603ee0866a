/*
 * Turns each saved-word list into VocabularyMarks holding word lemmas, lemmas of their forms, and
 * a translation keyed by either, then emits it downstream.
 */
package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.dictionary.domain.usecases.lemmaOf
import eu.calrenex.kmp.vocabulary.domain.words.SavedWord

import kotlinx.coroutines.flow.FlowCollector

internal class VocabularyMarksMapCollector(
    private val downstream: FlowCollector<VocabularyMarks>,
) : FlowCollector<List<SavedWord>> {
    override suspend fun emit(value: List<SavedWord>) {
        val lemmas = HashSet<String>(value.size)
        val formLemmas = HashSet<String>(value.size)
        val translationsByLemma = HashMap<String, String>(value.size)
        value.forEach { word ->
            lemmas += word.lemma
            translationsByLemma[word.lemma] = word.translation
            word.forms.forEach { form ->
                val formLemma = lemmaOf(form)
                formLemmas += formLemma
                // Later writes win, so a form lemma shared with another word's lemma or form takes
                // whichever translation was stored last in list order.
                translationsByLemma[formLemma] = word.translation
            }
        }

        // An empty list still emits empty marks.
        downstream.emit(
            VocabularyMarks(
                lemmas = lemmas,
                formLemmas = formLemmas,
                translations = translationsByLemma,
            ),
        )
    }
}
