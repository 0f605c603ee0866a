package eu.calrenex.kmp.document.ui.reader

import eu.calrenex.kmp.document.domain.rendering.ReadingBlock

/**
 * Everything the reading surface renders, as one snapshot.
 */
data class ReaderUiState(
    /** The decoded reading units of the opened document, in reading order. */
    val blocks: List<ReadingBlock> = emptyList(),
    /** Identity of the opened document. */
    val documentGeneration: Int = 0,
    /** The persisted reading cursor: the block the document scrolls to when its reader opens. */
    val restoreBlockIndex: Int = 0,
    /** Lemmas the reader has saved as words. */
    val savedLemmas: Set<String> = emptySet(),
    /** [savedLemmas] narrowed to entries saved as a specific inflected form. */
    val savedFormLemmas: Set<String> = emptySet(),
    /** Saved lemma to its meaning. */
    val savedTranslations: Map<String, String> = emptyMap(),
    /** Lemmas the reader already knows. */
    val knownLemmas: Set<String> = emptySet(),
    /** The spoken sentence, or null when nothing is being read aloud. */
    val readAloudPosition: ReadAloudPosition? = null,
)
