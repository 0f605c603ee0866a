/*
 * Shows a titled panel as an in-app dialog over the current content. InAppDetachedPanel opens a
 * Dialog sized by fractions of the available space, draws a bordered surface, and stacks TitleBar
 * above the caller's content. The close icon and any dialog dismiss request both call the same
 * onClose, so the caller owns whether the panel is shown. The size constants give a detached
 * window's default and minimum size.
 */
package eu.calrenex.kmp.design.components.organisms

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import eu.calrenex.kmp.design.components.generated.resources.Res
import eu.calrenex.kmp.design.components.generated.resources.arty_close_window
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Holds the same numbers as DETACHED_WINDOW_SIZE, as plain Int values; change both together.
 */
internal const val DETACHED_WINDOW_WIDTH_DP = 460
internal const val DETACHED_WINDOW_HEIGHT_DP = 620

internal val DETACHED_WINDOW_SIZE = DpSize(460.dp, 620.dp)
/**
 * Smaller than DETACHED_WINDOW_SIZE on both axes.
 */
internal val DETACHED_WINDOW_MINIMUM_SIZE = DpSize(320.dp, 360.dp)

private val TITLE_BAR_ICON_SIZE = 18.dp
private val PANEL_BORDER = 1.dp
/**
 * The panel's share of the width available to the dialog; for example, 1000dp available gives a
 * 940dp panel.
 */
private const val PANEL_WIDTH_FRACTION = 0.94f
private const val PANEL_HEIGHT_FRACTION = 0.86f

/**
 * Detached panel shown as an in-app dialog over the current content.
 */
@Composable
public fun InAppDetachedPanel(
    title: String,
    onClose: () -> Unit,
    content: @Composable () -> Unit,
) {
    // With usePlatformDefaultWidth set to false, the platform's default dialog width does not
    // apply, so the fraction modifiers below decide the panel's size.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth(fraction = PANEL_WIDTH_FRACTION)
                .fillMaxHeight(fraction = PANEL_HEIGHT_FRACTION),
            shape = ArtyTheme.shapes.cardLarge,
            color = ArtyColors.paperBackground,
            border = BorderStroke(width = PANEL_BORDER, color = ArtyColors.hairlineBorder),
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                TitleBar(title = title, onClose = onClose)
                // weight(1f) gives the content all the height left after the title bar is
                // measured.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                ) {
                    content()
                }
            }
        }
    }
}

@Composable
private fun TitleBar(
    title: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = ArtyTheme.spacing.space14,
                vertical = ArtyTheme.spacing.space8,
            ),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the title take the width the icon leaves. maxLines = 1 keeps the bar one
        // line high, so the close icon stays at the end.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = ArtyTheme.typography.body,
            fontWeight = FontWeight.SemiBold,
            color = ArtyColors.inkText,
            maxLines = 1,
        )
        // Formatting the title into the description tells screen-reader users which panel will
        // close. clip comes before clickable so the touch feedback stays inside the pill shape.
        Icon(
            imageVector = ArtyIcons.remove,
            contentDescription = stringResource(Res.string.arty_close_window, title),
            modifier = Modifier
                .size(TITLE_BAR_ICON_SIZE)
                .clip(ArtyTheme.shapes.pill)
                .clickable(onClick = onClose),
            tint = ArtyColors.mutedText2,
        )
    }
}
