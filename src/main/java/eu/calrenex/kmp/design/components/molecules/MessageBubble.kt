package eu.calrenex.kmp.design.components.molecules

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * Molecule component for [MessageBubble].
 *
 * Requirements:
 * - Rounded corners: 16dp on 3 corners, 4dp on one bottom corner.
 * - Assistant bubbles: hairline border on the paper background; no shadows.
 * - User bubbles: Ink-surface fill + on-ink-surface text.
 */
@Composable
fun MessageBubble(
    text: String,
    isUser: Boolean,
    modifier: Modifier = Modifier
) {
    MessageBubble(isUser, modifier) {
        Text(
            text = text,
            style = ArtyTheme.typography.body,
            color = if (isUser) ArtyColors.onInkSurface else ArtyColors.inkText
        )
    }
}

/**
 * Bubble container wrapping arbitrary [content] with the bubble shape and padding.
 */
@Composable
fun MessageBubble(
    isUser: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val shape = if (isUser) {
        // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart in that order, so user
        // bubbles get the 4dp corner at bottom end.
        RoundedCornerShape(16.dp, 16.dp, 4.dp, 16.dp)
    } else {
        // Assistant bubbles put the 4dp corner at bottom start, mirroring user bubbles.
        RoundedCornerShape(16.dp, 16.dp, 16.dp, 4.dp)
    }

    // User bubbles have no border and rely on the ink fill alone, while paper bubbles get the
    // hairline.
    val border = if (isUser) null else BorderStroke(1.dp, ArtyColors.hairlineBorder)
    
    Surface(
        modifier = modifier,
        shape = shape,
        color = if (isUser) ArtyColors.inkSurface else ArtyColors.paperBackground,
        border = border
    ) {
        // Padding sits inside the Surface so it stays within the fill and border. The caller's
        // modifier applies outside it.
        Box(
            modifier = Modifier.padding(ArtyTheme.spacing.space16)
        ) {
            content()
        }
    }
}

@Preview
@Composable
private fun MessageBubblePreview() {
    ArtyTheme {
    }
}
