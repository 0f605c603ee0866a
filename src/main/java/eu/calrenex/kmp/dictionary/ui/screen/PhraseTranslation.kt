/*
 * Pairs German and English text with optional word definitions and a glossing flag.
 */
package eu.calrenex.kmp.dictionary.ui.screen

import eu.calrenex.kmp.dictionary.domain.models.WordDefinition

data class PhraseTranslation(
    val german: String,
    val english: String,
    val words: List<WordDefinition> = emptyList(),
    val isGlossing: Boolean = false,
)
