package eu.calrenex.kmp.speaking.ui.feedback

import eu.calrenex.kmp.speaking.models.FeedbackReport

/** Blank line between corrections in the copy block. */
private const val ENTRY_SEPARATOR = "\n\n"

/** Wrong → Right for one correction. */
private const val CORRECTION_ARROW = " → "

/** Word — translation for one suggested word. */
private const val WORD_SEPARATOR = " — "

/**
 * Formats corrections for the copy button (wrong → right, then a short note).
 * Blocks are separated by [ENTRY_SEPARATOR].
 */
fun correctionsText(corrections: List<FeedbackReport.Correction>): String =
	corrections.joinToString(ENTRY_SEPARATOR) { correction ->
		"${correction.wrong}$CORRECTION_ARROW${correction.right}\n${correction.note}"
	}

/**
 * Formats suggested vocabulary words for the copy button (one line per word).
 * Lines are separated by a single newline.
 */
fun wordsToAddText(words: List<FeedbackReport.SuggestedWord>): String =
	words.joinToString(Char(10).toString()) { word ->
		val entry = "${word.word}$WORD_SEPARATOR${word.translation}"
		// A blank part of speech, whether empty or only whitespace, drops the parenthesised
		// suffix, so the line stays "word — translation" and never ends in "()".
		if (word.partOfSpeech.isBlank()) entry else "$entry (${word.partOfSpeech})"
	}
