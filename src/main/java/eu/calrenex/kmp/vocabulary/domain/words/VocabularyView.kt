package eu.calrenex.kmp.vocabulary.domain.words

/** Saved-words presentation mode. */
enum class VocabularyView { A_Z, BY_DATE }
