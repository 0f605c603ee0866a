/*
 * Shows a suggested word as a pill-shaped chip that the user taps to save it. The caller owns the
 * saved flag and must update it for the chip to change. While unsaved, a tap calls onSave. Once
 * saved, the chip adds a check mark to its text and stops taking clicks. Two previews show the
 * word in both states.
 */
package eu.calrenex.kmp.speaking.ui.feedback.components

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import eu.calrenex.kmp.design.components.atoms.ArtyChip
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.models.FeedbackReport

/**
 * Overrides only the font size of the eyebrow style for chip text.
 */
private val SUGGESTED_WORD_SIZE = 14.sp

@Composable
fun SuggestedWordChip(
    word: FeedbackReport.SuggestedWord,
    saved: Boolean,
    onSave: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ArtyChip(
        text = if (saved) "✓ ${word.word}" else word.word,
        modifier =
            modifier
                .clip(ArtyTheme.shapes.pill)
                .clickable(enabled = !saved, onClick = onSave),
        textStyle = ArtyTheme.typography.eyebrow.copy(fontSize = SUGGESTED_WORD_SIZE),
    )
}

@Preview(widthDp = 480)
@Composable
private fun SuggestedWordChipPreview() {
    ArtyTheme {
        SuggestedWordChip(
            word =
                FeedbackReport.SuggestedWord(
                    word = "thoroughfare",
                    lemma = "thoroughfare",
                    translation = "A busier word for the same concept.",
                    partOfSpeech = "noun",
                ),
            saved = false,
            onSave = {},
        )
    }
}

/**
 * Same word as the first preview but with saved set to true, showing the check mark and the
 * disabled chip.
 */
@Preview(widthDp = 480)
@Composable
private fun SuggestedWordChipSavedPreview() {
    ArtyTheme {
        SuggestedWordChip(
            word =
                FeedbackReport.SuggestedWord(
                    word = "thoroughfare",
                    lemma = "thoroughfare",
                    translation = "A busier word for the same concept.",
                    partOfSpeech = "noun",
                ),
            saved = true,
            onSave = {},
        )
    }
}
