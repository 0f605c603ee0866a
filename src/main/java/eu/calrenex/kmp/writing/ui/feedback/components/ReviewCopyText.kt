package eu.calrenex.kmp.writing.ui.feedback.components

import eu.calrenex.kmp.writing.WritingReview

private const val ENTRY_SEPARATOR = "\n\n"
private const val CORRECTION_ARROW = " → "
private const val WORD_SEPARATOR = " — "

// Plain-text builders for the per-card "copy" affordances. Corrections (wrong → right, then its note)
// and improvements (title, then suggestion) are separated by a blank line; words (word — translation,
// with the part of speech when present) are listed one per line.

fun correctionsText(corrections: List<WritingReview.Correction>): String =
    corrections.joinToString(ENTRY_SEPARATOR) { "${it.wrong}$CORRECTION_ARROW${it.right}\n${it.note}" }

/**
 * Two improvements give "A\nfix A\n\nB\nfix B"; an empty list gives "".
 */
fun improvementsText(improvements: List<WritingReview.Improvement>): String =
    improvements.joinToString(ENTRY_SEPARATOR) { "${it.title}\n${it.suggestion}" }

fun wordsToAddText(words: List<WritingReview.SuggestedWord>): String =
    words.joinToString("\n") { word ->
        val gloss = "${word.word}$WORD_SEPARATOR${word.translation}"
        // A blank part of speech is dropped, so "casa — house" gets no empty "()" suffix.
        if (word.partOfSpeech.isBlank()) gloss else "$gloss (${word.partOfSpeech})"
    }
