/*
 * Renders a full-width banner holding a localized import error and a tappable dismiss label, both
 * in deep gold text on a warm gold tint. The caller supplies the message resource and the dismiss
 * action; the banner keeps no state of its own, so hiding it is up to the caller. A preview shows
 * it with the parse-failure message.
 */
package eu.calrenex.kmp.reading.ui.library.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.reading.ui.generated.resources.Res
import eu.calrenex.kmp.reading.ui.generated.resources.reading_dismiss
import eu.calrenex.kmp.reading.ui.generated.resources.reading_import_error_parse_failure

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Inline import-error banner drawn in the gold tone.
 *
 * Shows the error [message] and a **Dismiss** action that invokes [onDismiss],
 * letting the user clear the message without retrying.
 */
@Composable
fun ImportErrorBanner(
    message: StringResource,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background comes before the padding, so the tint also covers the padded area; the
    // caller's modifier comes first, so its constraints apply outside the tint.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ArtyColors.warmTintGold)
            .padding(horizontal = ArtyTheme.spacing.space40, vertical = ArtyTheme.spacing.space12),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
    ) {
        // Weight 1f gives the message all the width the dismiss label leaves, so a long message
        // wraps instead of pushing the label out.
        Text(
            text = stringResource(message),
            modifier = Modifier.weight(1f),
            color = ArtyColors.goldTextDeep,
            style = ArtyTheme.typography.caption,
        )
        // Clipping to the pill shape before clickable keeps the press ripple within the pill
        // outline.
        Text(
            text = stringResource(Res.string.reading_dismiss),
            modifier = Modifier
                .clip(ArtyTheme.shapes.pill)
                .clickable(onClick = onDismiss),
            color = ArtyColors.goldTextDeep,
            style = ArtyTheme.typography.caption,
        )
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun ImportErrorBannerPreview() {
    ArtyTheme {
        // A no-op dismiss is enough here, since the preview only shows the layout.
        ImportErrorBanner(
            message = eu.calrenex.kmp.reading.ui.generated.resources.Res.string.reading_import_error_parse_failure,
            onDismiss = {},
        )
    }
}
