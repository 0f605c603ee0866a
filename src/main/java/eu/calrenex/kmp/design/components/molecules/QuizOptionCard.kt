/*
 * Draws one full-width quiz answer card whose colours and tappability come from a QuizOptionState.
 * The state is mapped once to a background, border and text colour, which then style a Surface,
 * its one-dp border and the Text inside it. The preview stacks one card per state.
 */
package eu.calrenex.kmp.design.components.molecules

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * Full-width tappable quiz answer option card.
 *
 * @param text     the option text (e.g. "Windhoek")
 * @param state    controls background/border color and clickability
 * @param onClick  called when the user taps; only fires from [QuizOptionState.UNANSWERED]
 * @param modifier applied to the root Surface
 */
@Composable
fun QuizOptionCard(
    text: String,
    state: QuizOptionState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The when covers every enum value with no else branch, so a new state will not compile until
    // it gets its own colour triple here. The triple is destructured in order: background, border,
    // text.
    val (containerColor, borderColor, contentColor) = when (state) {
        QuizOptionState.UNANSWERED   -> Triple(ArtyColors.cardSurface,       ArtyColors.hairlineBorder, ArtyColors.inkText)
        QuizOptionState.CORRECT      -> Triple(ArtyColors.correctBackground,  ArtyColors.correctBorder,  ArtyColors.correctText)
        QuizOptionState.CHOSEN_WRONG -> Triple(ArtyColors.wrongBackground,    ArtyColors.wrongBorder,    ArtyColors.wrongText)
    }
    // One shape serves both the clip and the Surface, so the tap ripple and the border follow the
    // same rounded outline.
    val shape = ArtyTheme.shapes.cardSmall

    // The clip comes before clickable so the ripple stays inside the shape. In CORRECT and
    // CHOSEN_WRONG, enabled is false, so taps do nothing and give no ripple.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .clickable(enabled = state == QuizOptionState.UNANSWERED, onClick = onClick),
        shape = shape,
        color = containerColor,
        border = BorderStroke(1.dp, borderColor),
    ) {
        // CenterStart puts the text at the left edge and centres it vertically inside the 16-unit
        // padding.
        Box(
            modifier = Modifier.padding(
                horizontal = ArtyTheme.spacing.space16,
                vertical = ArtyTheme.spacing.space16,
            ),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text(
                text = text,
                color = contentColor,
                style = ArtyTheme.typography.body,
            )
        }
    }
}

@Preview
@Composable
private fun QuizOptionCardPreview() {
    // The card reads shapes, spacing and typography from ArtyTheme, so the preview has to be
    // wrapped in it.
    ArtyTheme {
        // The Column adds no spacing, so the three cards sit edge to edge.
        Column {
            QuizOptionCard(
                text = "Option A",
                state = QuizOptionState.UNANSWERED,
                onClick = {},
            )
            QuizOptionCard(
                text = "Option B (correct)",
                state = QuizOptionState.CORRECT,
                onClick = {},
            )
            QuizOptionCard(
                text = "Option C (wrong)",
                state = QuizOptionState.CHOSEN_WRONG,
                onClick = {},
            )
        }
    }
}
