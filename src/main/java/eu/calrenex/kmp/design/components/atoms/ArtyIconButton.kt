/*
 * Renders a round, icon-only button in two styles, chosen by the primary flag: a filled Material 3
 * Button or a bordered OutlinedButton. Both branches give it the fixed ArtyIconButtonSize, the
 * theme's pill shape and zero content padding, and draw the icon through ButtonIcon, so only the
 * colors and the border differ. Two previews show each variant inside ArtyTheme.
 */
package eu.calrenex.kmp.design.components.atoms

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Call
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.theme.ArtyTheme

/** Diameter of an [ArtyIconButton]. */
val ArtyIconButtonSize = 48.dp

/**
 * With zero padding and centered content, an 18dp icon in a 48dp button leaves 15dp on each side.
 */
private val ICON_BUTTON_ICON_SIZE = 18.dp

/**
 * A 48dp circular icon button, delegating to M3 button primitives.
 *
 * [primary] renders the filled accent [Button]; otherwise a 1dp-bordered
 * [OutlinedButton] whose icon and border take [tint].
 *
 * @param contentDescription accessibility label for the underlying [Icon].
 * @param tint outlined-variant icon and border color; null (the default)
 *   paints the icon `onSurface` and the border `outline`.
 */
@Composable
fun ArtyIconButton(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    primary: Boolean = false,
    enabled: Boolean = true,
    tint: Color? = null,
) {
    // The tint is read only in the outlined branch, so a primary button keeps the filled Button's
    // default colors.
    if (primary) {
        // Zero content padding keeps the default button padding from crowding the icon inside the
        // fixed 48dp size.
        Button(
            onClick = onClick,
            modifier = modifier.size(ArtyIconButtonSize),
            enabled = enabled,
            shape = ArtyTheme.shapes.pill,
            contentPadding = PaddingValues(0.dp),
        ) {
            ButtonIcon(icon, contentDescription)
        }
    } else {
        // A null tint falls back separately for each part: the icon becomes onSurface and the
        // border becomes outline. A non-null tint paints both the same color.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.size(ArtyIconButtonSize),
            enabled = enabled,
            shape = ArtyTheme.shapes.pill,
            colors =
                ButtonDefaults.outlinedButtonColors(
                    contentColor = tint ?: MaterialTheme.colorScheme.onSurface,
                ),
            border = BorderStroke(1.dp, tint ?: MaterialTheme.colorScheme.outline),
            contentPadding = PaddingValues(0.dp),
        ) {
            ButtonIcon(icon, contentDescription)
        }
    }
}

@Composable
private fun ButtonIcon(
    icon: ImageVector,
    contentDescription: String,
) {
    Icon(
        imageVector = icon,
        contentDescription = contentDescription,
        modifier = Modifier.size(ICON_BUTTON_ICON_SIZE),
    )
}

@Preview
@Composable
private fun ArtyIconButtonPreview() {
    ArtyTheme {
        ArtyIconButton(
            icon = Icons.Outlined.Call,
            contentDescription = "Call",
            onClick = {},
        )
    }
}

/**
 * The button reads ArtyTheme.shapes, so each preview wraps it in ArtyTheme.
 */
@Preview
@Composable
private fun ArtyIconButtonPrimaryPreview() {
    ArtyTheme {
        ArtyIconButton(
            icon = Icons.Outlined.Call,
            contentDescription = "Call now",
            onClick = {},
            primary = true,
        )
    }
}
