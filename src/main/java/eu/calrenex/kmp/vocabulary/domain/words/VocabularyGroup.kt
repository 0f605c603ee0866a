package eu.calrenex.kmp.vocabulary.domain.words

/** One bucket in the vocabulary list: a label and its words. */
data class VocabularyGroup(
    val label: VocabularyGroupLabel,
    val words: List<SavedWord>,
)
