package eu.calrenex.kmp.dictionary.data

/**
 * A [WordSource] that acts as a translator.
 */
interface TranslationSource : WordSource
