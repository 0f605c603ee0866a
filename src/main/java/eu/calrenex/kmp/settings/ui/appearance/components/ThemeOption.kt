/*
 * Draws one selectable theme choice as a full-width card row: an icon, the preference's label and
 * description, and a trailing "in use" tag. The `selected` flag drives every visual difference:
 * card background, icon tint, label weight, and whether the tag appears. The row keeps no state of
 * its own; the caller owns selection and reacts through `onClick`.
 */
package eu.calrenex.kmp.settings.ui.appearance.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.settings.domain.appearance.ThemePreference
import eu.calrenex.kmp.settings.ui.appearance.getDescription
import eu.calrenex.kmp.settings.ui.appearance.getIcon
import eu.calrenex.kmp.settings.ui.appearance.getLabel
import eu.calrenex.kmp.settings.ui.generated.resources.Res
import eu.calrenex.kmp.settings.ui.generated.resources.settings_theme_in_use
import org.jetbrains.compose.resources.stringResource

/**
 * Fixed icon size, kept apart from the theme spacing scale.
 */
private val THEME_OPTION_ICON_SIZE = 22.dp

@Composable
fun ThemeOption(
    preference: ThemePreference,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A selected row gets the warm gold tint; any other row gets the plain card surface.
    val background = if (selected) ArtyColors.warmTintGold else ArtyColors.cardSurface
    // Modifier order matters here: `clip` comes before `background`, so the tint stays inside the
    // card shape. `clickable` comes before `padding`, so the whole padded card is the touch
    // target.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(ArtyTheme.shapes.cardSmall)
                .background(background)
                .clickable(onClick = onClick)
                .padding(
                    horizontal = ArtyTheme.spacing.space16,
                    vertical = ArtyTheme.spacing.space14,
                ),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space14),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null content description, accessibility services read only the label and
        // description texts beside the icon.
        Icon(
            imageVector = preference.getIcon(),
            contentDescription = null,
            modifier = Modifier.size(THEME_OPTION_ICON_SIZE),
            tint = if (selected) ArtyColors.goldTextDeep else ArtyColors.mutedText2,
        )
        // `weight(1f)` lets the text column take all width left over, which pushes the "in use"
        // tag to the trailing edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = preference.getLabel(),
                color = ArtyColors.inkText,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                style = ArtyTheme.typography.body,
            )
            Text(
                text = preference.getDescription(),
                color = ArtyColors.mutedText2,
                style = ArtyTheme.typography.caption,
            )
        }
        // Unselected rows omit this third child, so their text column stretches to the row's end.
        if (selected) {
            Text(
                text = stringResource(Res.string.settings_theme_in_use),
                color = ArtyColors.goldTextDeep,
                style = ArtyTheme.typography.eyebrow,
            )
        }
    }
}
