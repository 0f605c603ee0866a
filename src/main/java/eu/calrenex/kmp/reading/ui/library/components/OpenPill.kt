/*
 * Draws a pill-shaped button with a small icon and a text label on an ink-colored surface, plus
 * two previews of its idle and importing states. The caller owns the importing flag and the click
 * handler. This composable only reads the flag to choose the text and to turn clicks on or off.
 */
package eu.calrenex.kmp.reading.ui.library.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.reading.ui.generated.resources.Res
import eu.calrenex.kmp.reading.ui.generated.resources.reading_importing

import org.jetbrains.compose.resources.stringResource

/**
 * This is a minimum height, not a fixed one, so the pill can grow taller if its content needs the
 * room.
 */
private val PILL_HEIGHT = 40.dp

/**
 * Pill button. While [isImporting] is true the label is replaced by the
 * importing text and clicks are disabled.
 */
@Composable
fun OpenPill(
    label: String,
    icon: ImageVector,
    isImporting: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip comes before clickable so that the press indication stays inside the pill outline;
    // the Surface shape alone only shapes the background.
    Surface(
        modifier =
            modifier
                .clip(ArtyTheme.shapes.pill)
                .clickable(enabled = !isImporting, onClick = onClick),
        shape = ArtyTheme.shapes.pill,
        color = ArtyColors.inkSurface,
    ) {
        // The 18dp icon plus 8dp padding above and below gives 34dp, so the 40dp minimum sets the
        // height unless the text line is taller.
        Row(
            modifier =
                Modifier
                    .defaultMinSize(minHeight = PILL_HEIGHT)
                    .padding(
                        horizontal = ArtyTheme.spacing.space16,
                        vertical = ArtyTheme.spacing.space8,
                    ),
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content description is null because the text beside the icon already carries the
            // meaning.
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = ArtyColors.goldAccent,
                modifier = Modifier.size(18.dp),
            )
            // The importing string is looked up only while the importing flag is true.
            Text(
                text = if (isImporting) stringResource(Res.string.reading_importing) else label,
                style = ArtyTheme.typography.body,
                color = ArtyColors.goldAccent,
            )
        }
    }
}

@Preview(widthDp = 480)
@Composable
private fun OpenPillPreview() {
    ArtyTheme {
        Box(
            modifier = Modifier.padding(20.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Idle state, which shows the given label and accepts clicks.
            OpenPill(label = "Open", icon = ArtyIcons.reading, isImporting = false, onClick = { })
        }
    }
}

@Preview(widthDp = 480)
@Composable
private fun OpenPillImportingPreview() {
    ArtyTheme {
        Box(
            modifier = Modifier.padding(20.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Importing state, which shows the importing text and ignores clicks.
            OpenPill(label = "Open", icon = ArtyIcons.reading, isImporting = true, onClick = { })
        }
    }
}
