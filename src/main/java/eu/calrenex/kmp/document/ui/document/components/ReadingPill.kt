/*
 * Draws a 44dp circular tappable pill outlined in the tint colour. It shows an icon when one is
 * given and a text label otherwise. When disabled it is drawn at half opacity and ignores clicks.
 */
package eu.calrenex.kmp.document.ui.document.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import eu.calrenex.kmp.design.theme.ArtyColors

@Composable
fun ReadingPill(
    icon: ImageVector?,
    label: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = ArtyColors.mutedText3,
    background: Color = Color.Transparent,
    enabled: Boolean = true,
) {
    Box(
        modifier =
            modifier
                .alpha(if (enabled) 1f else DisabledAlpha)
                .size(PillSize)
                .clip(CircleShape)
                .background(background)
                .border(PillBorderWidth, tint, CircleShape)
                .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The icon takes precedence over the label; with both null the pill is an empty outlined
        // circle that still reacts to clicks.
        if (icon != null) {
            Icon(
                imageVector = icon,
                contentDescription = contentDescription,
                modifier = Modifier.size(PillIconSize),
                tint = tint,
            )
        } else if (label != null) {
            Text(
                text = label,
                color = tint,
                fontSize = PillLabelFontSize,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/**
 * Outer diameter of the pill; the 22dp icon fills half of it.
 */
private val PillSize = 44.dp
private val PillIconSize = 22.dp
private val PillLabelFontSize = 13.sp
private val PillBorderWidth = 1.dp
/**
 * Opacity used when enabled is false; an enabled pill is drawn at 1f.
 */
private const val DisabledAlpha = 0.5f
