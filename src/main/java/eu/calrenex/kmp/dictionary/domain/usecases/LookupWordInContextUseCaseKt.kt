@file:JvmName("LookupWordInContextUseCaseKt")

package eu.calrenex.kmp.dictionary.domain.usecases

/**
 * Used as the context sentence when no sentence contains the lemma.
 */
internal const val NO_CONTEXT_SENTENCE = "—"
