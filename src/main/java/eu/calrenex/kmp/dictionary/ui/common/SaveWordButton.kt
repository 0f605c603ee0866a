/*
 * Draws a pill-shaped button that shows whether a word is saved, with a spinner while a save is in
 * progress. The same onClick goes both to a click on the surface and, through ShortcutAction, to
 * the S key, and both are turned off while isSaving is true. isSaved alone picks the colours,
 * border and label, while isSaving only adds the spinner and blocks input.
 */
package eu.calrenex.kmp.dictionary.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.components.shortcuts.ShortcutAction
import eu.calrenex.kmp.design.components.shortcuts.ShortcutKey
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

@Composable
fun SaveWordButton(
    isSaved: Boolean,
    isSaving: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    fillWidth: Boolean = false,
    addLabel: String = "+ Remember",
    savedLabel: String = "✓ Clear",
) {
    // The saved state pairs the warm gold tint with deep gold text, and the unsaved state pairs
    // the ink surface with the gold accent, so the two states differ in fill and text colour as
    // well as label.
    val backgroundColor = if (isSaved) ArtyColors.warmTintGold else ArtyColors.inkSurface
    val contentColor = if (isSaved) ArtyColors.goldTextDeep else ArtyColors.goldAccent
    // This width rule goes to both the shortcut wrapper and the surface, so with fillWidth the
    // pill itself stretches, not just its container.
    val widthModifier = if (fillWidth) Modifier.fillMaxWidth() else Modifier

    ShortcutAction(
        shortcut = ShortcutKey.S,
        onTrigger = onClick,
        modifier = modifier.then(widthModifier),
        enabled = !isSaving,
    ) {
        val shape = ArtyTheme.shapes.pill

        Surface(
            modifier = widthModifier.clip(shape).clickable(enabled = !isSaving, onClick = onClick),
            shape = shape,
            color = backgroundColor,
            border = if (isSaved) BorderStroke(BUTTON_BORDER_WIDTH, ArtyColors.hairlineBorder) else null,
        ) {
            Row(
                modifier = Modifier.padding(
                    horizontal = ArtyTheme.spacing.space22,
                    vertical = ArtyTheme.spacing.space12,
                ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // While saving, the spinner sits to the left of the label, and the label still
                // shows the add or saved text.
                if (isSaving) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(PROGRESS_INDICATOR_SIZE),
                        color = contentColor,
                        strokeWidth = PROGRESS_STROKE_WIDTH,
                    )
                    Spacer(modifier = Modifier.width(ArtyTheme.spacing.space8))
                }
                Text(
                    text = if (isSaved) savedLabel else addLabel,
                    style = ArtyTheme.typography.body,
                    color = contentColor,
                )
            }
        }
    }
}

private val BUTTON_BORDER_WIDTH = 1.dp

/**
 * The previews cover the unsaved and saved states, and neither shows the saving spinner.
 */
@Preview(widthDp = 480)
@Composable
private fun SaveWordButtonPreview() {
    ArtyTheme {
        SaveWordButton(
            isSaved = false,
            isSaving = false,
            onClick = {},
        )
    }
}

@Preview(widthDp = 480)
@Composable
private fun SaveWordButtonSavedPreview() {
    ArtyTheme {
        SaveWordButton(
            isSaved = true,
            isSaving = false,
            onClick = {},
        )
    }
}
