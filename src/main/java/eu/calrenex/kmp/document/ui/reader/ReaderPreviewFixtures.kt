/*
 * Sample reader data for previews: three blocks, of which the first and third start printed pages
 * 1 and 2, and a state with one saved, translated lemma and two known lemmas.
 */
package eu.calrenex.kmp.document.ui.reader

import eu.calrenex.kmp.document.domain.rendering.ReadingBlock

/**
 * Same text as the second sentence of the block at index 2.
 */
const val PREVIEW_SENTENCE = "Die Häuser am Fluss standen leer."

/**
 * Block 1 sets no startsPage, so readingPagesOf groups it with block 0 on page 1, giving two pages
 * in all.
 */
val PREVIEW_BLOCKS =
    listOf(
        ReadingBlock(
            index = 0,
            charOffset = 0,
            text = "Jemand musste Josef K. verleumdet haben, denn ohne dass er etwas Böses getan hätte, wurde er eines Morgens verhaftet.",
            startsPage = 1,
        ),
        ReadingBlock(
            index = 1,
            charOffset = 120,
            text = "Die Köchin der Frau Grubach, seiner Zimmervermieterin, die ihm jeden Tag gegen acht Uhr früh das Frühstück brachte, kam diesmal nicht.",
        ),
        ReadingBlock(
            index = 2,
            charOffset = 260,
            text = "Das war noch niemals geschehen. Die Häuser am Fluss standen leer.",
            startsPage = 2,
        ),
    )

/**
 * Reader state for previews: a saved word with a translation plus known lemmas, so the
 * understanding tints show.
 */
val PREVIEW_READER =
    ReaderUiState(
        blocks = PREVIEW_BLOCKS,
        savedLemmas = setOf("häuser"),
        savedTranslations = mapOf("häuser" to "houses"),
        knownLemmas = setOf("fluss", "morgen"),
    )
