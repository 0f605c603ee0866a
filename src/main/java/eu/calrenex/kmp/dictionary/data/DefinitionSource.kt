package eu.calrenex.kmp.dictionary.data

/**
 * A dictionary-lookup provider that shares the [WordSource] contract.
 */
internal interface DefinitionSource : WordSource
