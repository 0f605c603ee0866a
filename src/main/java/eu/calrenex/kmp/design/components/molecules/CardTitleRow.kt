package eu.calrenex.kmp.design.components.molecules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Insights
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.components.atoms.ArtyCopyButton
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

private val SECTION_ICON_SIZE = 18.dp

/**
 * Section heading rendered as a single row: an optional small leading icon, the title,
 * and (when a payload is provided) a copy button at the far end.
 *
 * The optional payload opts into [ArtyCopyButton]; nothing clipboard-bound lives here.
 *
 * @param title dominant section heading (card-title treatment).
 * @param color heading tint; defaults to [ArtyColors.inkText].
 * @param icon optional leading [ImageVector]; rendered at [SECTION_ICON_SIZE] tinted gold.
 *   Omit for a bare title row.
 * @param copyText the exact value to copy to the clipboard; `null` hides the copy button.
 * @param copyLabel talkback name for the copy button (gated on [copyText]).
 */
@Composable
fun CardTitleRow(
    title: String,
    modifier: Modifier = Modifier,
    color: Color = ArtyColors.inkText,
    icon: ImageVector? = null,
    copyText: String? = null,
    copyLabel: String? = null,
    ) {
    // fillMaxWidth gives SpaceBetween room to work; without it the row wraps its content and the
    // copy button sits right after the title instead of at the far end.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and title share this inner row so SpaceBetween splits only this group from the
        // copy button. Otherwise, with all three present, the title would drift to the middle.
        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(SECTION_ICON_SIZE),
                    tint = ArtyColors.goldTextMedium,
                )
            }
            Text(text = title, color = color, style = ArtyTheme.typography.cardTitle)
        }
        // An empty string still shows the button; only null hides it. copyLabel is ignored when
        // there is no button.
        if (copyText != null) {
            ArtyCopyButton(text = copyText, contentDescription = copyLabel)
        }
    }
}

@Preview(widthDp = 480)
@Composable
private fun CardTitleRowPreview() {
    ArtyTheme {
        CardTitleRow(
            title = "Recent transactions",
            copyText = "3FUnsR…QrG2Mi",
            copyLabel = "Safe transaction hash",
        )
    }
}

@Preview(widthDp = 480)
@Composable
private fun CardTitleRowWithIconPreview() {
    ArtyTheme {
        CardTitleRow(title = "Allocation breakdown", icon = Icons.Outlined.Insights)
    }
}
