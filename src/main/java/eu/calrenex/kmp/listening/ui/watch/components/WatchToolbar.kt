/*
 * Draws the watch screen's top bar as one row: a back button, a title block that takes the
 * leftover width, an open-externally action and a save toggle. Title, channel and link come from
 * the route, while resolution and the saved flag come from the UI state, so only those parts
 * change as state updates. Back and save clicks go to the handlers object, and the external action
 * hands route.url to a link opener obtained during composition.
 */
package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import eu.calrenex.kmp.design.components.atoms.ArtyBackButton
import eu.calrenex.kmp.design.components.platform.rememberLinkOpener
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.ui.WatchVideoRoute
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_back
import eu.calrenex.kmp.listening.ui.generated.resources.listening_save
import eu.calrenex.kmp.listening.ui.generated.resources.listening_unsave
import eu.calrenex.kmp.listening.ui.generated.resources.listening_watch_on_youtube
import eu.calrenex.kmp.listening.ui.watch.WatchActionHandlers
import eu.calrenex.kmp.listening.ui.watch.WatchVideoUiState

import org.jetbrains.compose.resources.stringResource

/**
 * Only the font size of the card title style is overridden, so the other text attributes stay as
 * that style defines them.
 */
private val TOOLBAR_TITLE_SIZE = 22.sp

@Composable
internal fun WatchToolbar(
    route: WatchVideoRoute,
    state: WatchVideoUiState,
    actions: WatchActionHandlers,
    modifier: Modifier = Modifier,
) {
    // Obtained here because onClick runs outside composition; the lambda below captures the opener
    // for later use.
    val openLink = rememberLinkOpener()
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ArtyBackButton(text = stringResource(Res.string.listening_back), onClick = actions.onNavigateBack)
        // weight(1f) gives this column whatever width the back button and both actions leave, so
        // long text is ellipsised rather than pushing the icons off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Single line, ellipsised.
            Text(
                text = route.title,
                color = ArtyColors.inkText,
                style = ArtyTheme.typography.cardTitle.copy(fontSize = TOOLBAR_TITLE_SIZE),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Channel · resolution stay one line too; blank parts are left out.
            val eyebrowLeft = route.channel.takeIf { it.isNotBlank() }
            val eyebrowRight = state.resolution.takeIf { it.isNotBlank() }
            // For example, channel "Chan" with resolution "720p" gives "Chan · 720p", while a
            // blank channel gives "720p" alone, and both blank give an empty string.
            val eyebrow = listOfNotNull(eyebrowLeft, eyebrowRight).joinToString(" · ")
            // When nothing is left, the eyebrow line is skipped and the title block is a single
            // line.
            if (eyebrow.isNotEmpty()) {
                Text(
                    text = eyebrow,
                    color = ArtyColors.mutedText1,
                    style = ArtyTheme.typography.eyebrow,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        ToolbarAction(
            icon = ArtyIcons.openExternally,
            contentDescription = stringResource(Res.string.listening_watch_on_youtube),
            tint = ArtyColors.mutedText1,
            onClick = { openLink(route.url) },
        )
        // isSaved picks the icon, tint and label together. The label names what a tap will do, so
        // it reads unsave while saved. The tap only calls onToggleSaved, and the new look follows
        // from the next state.
        ToolbarAction(
            icon = if (state.isSaved) ArtyIcons.saved else ArtyIcons.unsaved,
            contentDescription = stringResource(
                if (state.isSaved) Res.string.listening_unsave else Res.string.listening_save,
            ),
            tint = if (state.isSaved) ArtyColors.goldAccent else ArtyColors.mutedText1,
            onClick = actions.onToggleSaved,
        )
    }
}

@Preview(widthDp = 1440)
@Composable
private fun WatchToolbarPreview() = ArtyTheme {
}
