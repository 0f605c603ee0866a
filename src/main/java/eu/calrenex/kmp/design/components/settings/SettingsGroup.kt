/*
 * Renders a titled settings section as a full-width column with an uppercase title and a rounded,
 * bordered card that wraps the caller's rows. The icon argument picks where the title goes: above
 * the card, or in a padded row at the top of the card beside a tinted icon. GroupTitle serves both
 * paths, so the title looks the same either way. The caller's content is always placed inside the
 * card, after any icon row.
 */
package eu.calrenex.kmp.design.components.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import java.util.Locale

@Composable
public fun SettingsGroup(
    title: String,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    content: @Composable () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // Without an icon the title sits above the card; with one it is drawn inside next to the icon.
        if (icon == null) {
            // The bottom gap separates the outside heading from the card below it.
            GroupTitle(title = title, modifier = Modifier.padding(bottom = ArtyTheme.spacing.space12))
        }
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = ArtyTheme.shapes.cardLarge,
            color = ArtyColors.cardSurface,
            border = BorderStroke(CARD_BORDER, ArtyColors.hairlineBorder),
        ) {
            // This inset applies to everything in the card, so the icon row's own 16/12 padding
            // adds to it.
            Column(modifier = Modifier.padding(ArtyTheme.spacing.space8)) {
                if (icon != null) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = ArtyTheme.spacing.space16,
                                vertical = ArtyTheme.spacing.space12,
                            ),
                        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null description marks the icon as decorative, so accessibility
                        // services read only the title.
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(ROW_ICON_SIZE),
                            tint = ArtyColors.mutedText1,
                        )
                        GroupTitle(title = title)
                    }
                }
                // Because content sits in a Column, several rows emitted here stack vertically
                // under the optional header.
                content()
            }
        }
    }
}

@Composable
private fun GroupTitle(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title.uppercase(Locale.ROOT),
        modifier = modifier,
        color = ArtyColors.mutedText1,
        style = ArtyTheme.typography.eyebrow,
    )
}
