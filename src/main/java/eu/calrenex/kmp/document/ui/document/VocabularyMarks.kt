package eu.calrenex.kmp.document.ui.document

/**
 * What the vocabulary already holds for marking words on a page: its lemmas, the lemmas of its
 * forms, and translations.
 */
internal data class VocabularyMarks(
  val lemmas: Set<String> = emptySet(),
  val formLemmas: Set<String> = emptySet(),
  val translations: Map<String, String> = emptyMap(),
)
