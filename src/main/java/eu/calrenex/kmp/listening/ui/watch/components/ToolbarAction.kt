package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import eu.calrenex.kmp.design.components.atoms.ArtyIconButton

/** An icon button in the watch screen's toolbar and status line, drawn in [tint]. */
@Composable
internal fun ToolbarAction(
    icon: ImageVector,
    contentDescription: String,
    tint: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The tint is passed through, so each toolbar action keeps its own colour.
    ArtyIconButton(
        icon = icon,
        contentDescription = contentDescription,
        onClick = onClick,
        modifier = modifier,
        tint = tint,
    )
}
