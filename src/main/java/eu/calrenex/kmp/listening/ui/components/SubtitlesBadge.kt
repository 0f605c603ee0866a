/*
 * Shows a one-line badge, an icon and a label in the deep gold text colour, telling that a video
 * has subtitles. The icon size is shared with the other video badges.
 */
package eu.calrenex.kmp.listening.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_subtitles
import org.jetbrains.compose.resources.stringResource

/** Size of the icons in the video badges. */
internal val BADGE_ICON_SIZE = 14.dp

/** Says that subtitles have been written for a video. */
@Composable
internal fun SubtitlesBadge(modifier: Modifier = Modifier) {
    // Icon and label sit vertically centred on one line, space4 apart.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
    ) {
        // No content description, because the label beside it already names the badge for screen
        // readers.
        Icon(
            imageVector = ArtyIcons.subtitles,
            contentDescription = null,
            modifier = Modifier.size(BADGE_ICON_SIZE),
            tint = ArtyColors.goldTextDeep,
        )
        // maxLines = 1 keeps the badge one line high when the row or card gives it little width.
        Text(
            text = stringResource(Res.string.listening_subtitles),
            color = ArtyColors.goldTextDeep,
            maxLines = 1,
            style = ArtyTheme.typography.eyebrow,
        )
    }
}
