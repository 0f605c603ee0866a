/*
 * Renders a card of suggested words as chips. A chip counts as saved when its lemma is in
 * savedLemmas, and only unsaved chips call onSaveWord. The card keeps no state of its own, so a
 * chip only switches to saved once the caller adds that lemma to savedLemmas. Because matching is
 * by lemma and not by display text, two suggestions that share a lemma are marked saved together.
 */
package eu.calrenex.kmp.writing.ui.feedback.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.atoms.ArtyChip
import eu.calrenex.kmp.design.components.molecules.CardTitleRow
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.WritingReview
import eu.calrenex.kmp.writing.ui.PREVIEW_REVIEW
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_copy_words
import eu.calrenex.kmp.writing.ui.generated.resources.writing_words_to_add
import org.jetbrains.compose.resources.stringResource

// "Words to add" chip grid. Not-yet-saved words are tappable; saved ones show ✓.
@Composable
fun WordsToAddCard(
    words: List<WritingReview.SuggestedWord>,
    savedLemmas: Set<String>,
    onSaveWord: (WritingReview.SuggestedWord) -> Unit,
    modifier: Modifier = Modifier,
) {
    ArtyCard(modifier = modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12)) {
            // The copy text is built from the whole words list, whether or not each word is saved.
            CardTitleRow(
                title = stringResource(Res.string.writing_words_to_add),
                color = ArtyColors.goldAccent,
                copyText = wordsToAddText(words),
                copyLabel = stringResource(Res.string.writing_copy_words),
            )
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
                verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
            ) {
                // With an empty list the title row still shows above an empty chip area.
                words.forEach { word ->
                    val saved = word.lemma in savedLemmas
                    // Clipping before clickable keeps the touch ripple inside the pill shape; in
                    // the other order the ripple would fill the chip's rectangular bounds.
                    ArtyChip(
                        text = if (saved) "✓ ${word.word}" else word.word,
                        modifier =
                            Modifier
                                .clip(ArtyTheme.shapes.pill)
                                .clickable(enabled = !saved) { onSaveWord(word) },
                    )
                }
            }
        }
    }
}

@Preview(widthDp = 1440)
@Composable
private fun WordsToAddCardPreview() = ArtyTheme {
    WordsToAddCard(
        words = PREVIEW_REVIEW.wordsToAdd,
        savedLemmas = PREVIEW_REVIEW.wordsToAdd.take(2).map { it.lemma }.toSet(),
        onSaveWord = {},
    )
}

@Preview(widthDp = 1440)
@Composable
private fun WordsToAddCardNoneSavedPreview() = ArtyTheme {
    WordsToAddCard(
        words = PREVIEW_REVIEW.wordsToAdd,
        savedLemmas = emptySet(),
        onSaveWord = {},
    )
}
