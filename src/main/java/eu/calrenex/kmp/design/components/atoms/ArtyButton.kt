/*
 * Draws the app's pill-shaped buttons in two styles. ArtyButton picks the style from `primary`:
 * the filled path colours itself from `tone`, and the outlined path draws a thin outline border
 * and can paint a `wash` brush behind its content. Both paths hand the icon and text to
 * ButtonLabel, so every button lays out its label the same way. `tone` is read only by the filled
 * path and `wash` only by the outlined one, so passing the other has no effect.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * With the defaults this draws a filled GOLD button with no icon, e.g. ArtyButton("Save", onSave).
 */
@Composable
fun ArtyButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    primary: Boolean = true,
    enabled: Boolean = true,
    icon: ImageVector? = null,
    tone: ArtyButtonTone = ArtyButtonTone.GOLD,
    wash: Brush? = null,
) {
    if (primary) {
        FilledButton(text, onClick, modifier, enabled, icon, tone)
    } else {
        OutlineButton(text, onClick, modifier, enabled, icon, wash)
    }
}

@Composable
private fun FilledButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    icon: ImageVector?,
    tone: ArtyButtonTone,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = ArtyTheme.shapes.pill,
        colors = ButtonDefaults.buttonColors(
            containerColor =
                when (tone) {
                    ArtyButtonTone.GOLD -> MaterialTheme.colorScheme.primary
                    ArtyButtonTone.INK -> ArtyColors.inkSurface
                    ArtyButtonTone.DESTRUCTIVE -> ArtyColors.correctionRed
                },
            contentColor =
                when (tone) {
                    ArtyButtonTone.GOLD -> MaterialTheme.colorScheme.onPrimary
                    ArtyButtonTone.INK -> ArtyColors.goldAccent
                    ArtyButtonTone.DESTRUCTIVE -> ArtyColors.paperBackground
                },
        ),
    ) {
        ButtonLabel(text, icon)
    }
}

@Composable
private fun OutlineButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    icon: ImageVector?,
    wash: Brush?,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = ArtyTheme.shapes.pill,
        colors =
            ButtonDefaults.outlinedButtonColors(
                contentColor = MaterialTheme.colorScheme.onSurface,
            ),
        border = BorderStroke(
            width = 1.dp,
            color = MaterialTheme.colorScheme.outline,
        ),
        // With a wash the padding moves into the washed row so the brush fills the whole button
        contentPadding = if (wash == null) ButtonDefaults.ContentPadding else PaddingValues(0.dp),
    ) {
        // Without a wash the label sits directly in the button, which applies its own default
        // content padding.
        if (wash == null) {
            ButtonLabel(text, icon)
        } else {
            // This Row restores the minimum size and padding that the button was told to drop.
            // background is applied before padding, so the brush also covers the padded margin and
            // fills the whole pill instead of a box around the text.
            Row(
                modifier = Modifier
                    .defaultMinSize(
                        minWidth = ButtonDefaults.MinWidth,
                        minHeight = ButtonDefaults.MinHeight,
                    )
                    .background(wash)
                    .padding(ButtonDefaults.ContentPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) { ButtonLabel(text, icon) }
        }
    }
}

@Composable
private fun ButtonLabel(text: String, icon: ImageVector?) {
    // The icon has no content description, so accessibility services read only the text. The end
    // padding spaces it from the label.
    if (icon != null) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier =
                Modifier
                    .padding(end = ArtyTheme.spacing.space4)
                    .size(BUTTON_ICON_SIZE),
        )
    }
    // One line with an ellipsis means a long label is cut off instead of making the button taller.
    Text(
        text = text,
        style = ArtyTheme.typography.body,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Shows the filled, outlined and disabled states under ArtyTheme, all using the default GOLD tone
 * and no wash.
 */
@Preview
@Composable
private fun ArtyButtonPreview() {
    ArtyTheme {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ArtyButton(text = "Create class", onClick = {})
            ArtyButton(text = "Cancel", onClick = {}, primary = false)
            ArtyButton(text = "Disabled", onClick = {}, enabled = false)
        }
    }
}

/**
 * The fixed icon size keeps icons the same size in every button, whatever the text style.
 */
private val BUTTON_ICON_SIZE = 18.dp
