/*
 * Maps saved-word lists to VocabularyMarks, one per list; each collect re-collects the source
 * through a new VocabularyMarksMapCollector.
 */
package eu.calrenex.kmp.document.ui.document

import eu.calrenex.kmp.vocabulary.domain.words.SavedWord

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VocabularyMarksMapFlow(
    private val source: Flow<List<SavedWord>>,
) : Flow<VocabularyMarks> {
    override suspend fun collect(collector: FlowCollector<VocabularyMarks>) {
        source.collect(VocabularyMarksMapCollector(collector))
    }
}
