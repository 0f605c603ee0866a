/*
 * Two stateless Compose pieces for a word entry: a tappable card showing one BaseForm's display
 * text, translation and optional part of speech, and a titled, wrapping group of tappable chips,
 * one per string. Both share a layout of an uppercased eyebrow label, a themed spacer, then
 * warm-tint gold surfaces whose taps go straight to the caller's onSelect callback. Neither keeps
 * any selection state, so what a tap does is decided entirely by the caller. The two previews at
 * the end render each piece inside ArtyTheme with sample data.
 */
package eu.calrenex.kmp.dictionary.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.domain.models.BaseForm

/**
 * The "Base form" card: a `warmTintGold` fill carrying the word, its
 * translation, and the part of speech (when present), tappable to select it.
 */
@Composable
fun BaseFormCard(
    base: BaseForm,
    onSelect: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The label is uppercased at composition time, so "Base form" renders as "BASE FORM".
        Text(
            text = "Base form".uppercase(),
            color = ArtyColors.mutedText1,
            style = ArtyTheme.typography.eyebrow,
        )
        Spacer(Modifier.height(ArtyTheme.spacing.space4))
        // The clip comes before clickable because the passed modifier is applied ahead of
        // Surface's own shape; without it the press ripple would fill a plain rectangle beyond the
        // rounded cardSmall corners.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .clip(ArtyTheme.shapes.cardSmall)
                .clickable(onClick = onSelect),
            shape = ArtyTheme.shapes.cardSmall,
            color = ArtyColors.warmTintGold,
        ) {
            Column(
                modifier = Modifier.padding(
                    horizontal = ArtyTheme.spacing.space12,
                    vertical = ArtyTheme.spacing.space8,
                ),
            ) {
                Text(
                    text = base.display,
                    color = ArtyColors.goldTextDeep,
                    style = ArtyTheme.typography.body,
                )
                Text(
                    text = base.translation,
                    color = ArtyColors.mutedText4,
                    style = ArtyTheme.typography.caption,
                )
                // A blank or whitespace-only part of speech skips this row entirely, leaving a
                // two-line card rather than an empty eyebrow line.
                if (base.partOfSpeech.isNotBlank()) {
                    Text(
                        text = base.partOfSpeech,
                        color = ArtyColors.mutedText1,
                        style = ArtyTheme.typography.eyebrow,
                    )
                }
            }
        }
    }
}

/** A label-eyebrow over a wrapping row of warm-tint chips, each tappable. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WordChips(
    title: String,
    words: List<String>,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // As in the card, the title is uppercased here, so "Derived" shows as "DERIVED".
        Text(
            text = title.uppercase(),
            color = ArtyColors.mutedText1,
            style = ArtyTheme.typography.eyebrow,
        )
        Spacer(Modifier.height(ArtyTheme.spacing.space12))
        // Chips wrap onto new lines when the row runs out of width, with space8 gaps both between
        // chips and between wrapped lines.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        ) {
            // Each string becomes its own chip and passes that exact string to onSelect; an empty
            // list shows only the title, and duplicate strings render as separate chips reporting
            // the same value.
            words.forEach { word ->
                Surface(
                    modifier = Modifier
                        .clip(ArtyTheme.shapes.pill)
                        .clickable { onSelect(word) },
                    shape = ArtyTheme.shapes.pill,
                    color = ArtyColors.warmTintGold,
                ) {
                    Text(
                        text = word,
                        modifier = Modifier.padding(
                            horizontal = ArtyTheme.spacing.space8,
                            vertical = ArtyTheme.spacing.space4,
                        ),
                        color = ArtyColors.goldTextDeep,
                        style = ArtyTheme.typography.caption,
                    )
                }
            }
        }
    }
}

@Preview(widthDp = 480)
@Composable
private fun BaseFormCardPreview() {
    ArtyTheme {
        Column(Modifier.padding(ArtyTheme.spacing.space16)) {
            // The sample fills every field, including a non-blank part of speech, so the preview
            // shows all three text rows.
            BaseFormCard(
                base = BaseForm(word = "determina", lemma = "determina", translation = "to cause, to decide", partOfSpeech = "verb"),
                onSelect = {},
            )
        }
    }
}

@Preview(widthDp = 480)
@Composable
private fun WordChipsPreview() {
    ArtyTheme {
        Column(Modifier.padding(ArtyTheme.spacing.space16)) {
            // Three sample words are enough to show chip spacing, and at 480dp they may fit on one
            // row without wrapping.
            WordChips(
                title = "Derived",
                words = listOf("determinare", "determinat", "determinant"),
                onSelect = {},
            )
        }
    }
}
