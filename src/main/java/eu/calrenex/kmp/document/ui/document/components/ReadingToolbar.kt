/*
 * Lays out the reading screen's top bar as one row: back, a title column that takes the leftover
 * width, the speed pill, the read-aloud pill and the two bookmark buttons. Everything drawn comes
 * from DocumentUiState and every click goes to a DocumentActions method, so the bar keeps no state
 * of its own.
 */
package eu.calrenex.kmp.document.ui.document.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import eu.calrenex.kmp.design.components.atoms.ArtyBackButton
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.document.ui.document.DocumentActions
import eu.calrenex.kmp.document.ui.document.DocumentUiState
import eu.calrenex.kmp.document.ui.document.documentDescriptionText
import eu.calrenex.kmp.document.ui.document.readAloudSpeedDescription
import eu.calrenex.kmp.document.ui.document.readAloudSpeedLabel
import eu.calrenex.kmp.document.ui.generated.resources.Res
import eu.calrenex.kmp.document.ui.generated.resources.reading_back
import eu.calrenex.kmp.document.ui.generated.resources.reading_read_aloud
import eu.calrenex.kmp.document.ui.generated.resources.reading_read_aloud_preparing
import eu.calrenex.kmp.document.ui.generated.resources.reading_read_aloud_stop
import org.jetbrains.compose.resources.stringResource

/**
 * The bar above the reading surface: back, the document's title and description, the read-aloud
 * speed and toggle, and the bookmark buttons. A voice being prepared or a read-aloud failure shows
 * as a line under the title.
 */
@Composable
fun ReadingToolbar(
    state: DocumentUiState,
    actions: DocumentActions,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = ArtyTheme.spacing.space40, vertical = ArtyTheme.spacing.space12),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ArtyBackButton(text = stringResource(Res.string.reading_back), onClick = actions::closeDocument)
        // The weight makes this column take the space the buttons leave, so a long title is cut
        // with an ellipsis instead of pushing the buttons off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = state.title,
                color = ArtyColors.inkText,
                style = ArtyTheme.typography.cardTitle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The line under the title picks one message in priority order: a read-aloud error
            // first, then the voice-preparation notice, and only otherwise the document
            // description.
            val note = when {
                state.readAloudSpeech.error != null -> state.readAloudSpeech.error
                state.readAloudSpeech.isPreparingVoice -> stringResource(Res.string.reading_read_aloud_preparing)
                else -> documentDescriptionText(state.description)
            }
            // When note is null, for example when documentDescriptionText gives nothing, no second
            // line is drawn and the title stands alone.
            note?.let {
                Text(text = it, color = ArtyColors.mutedText1, style = ArtyTheme.typography.caption, maxLines = 2)
            }
        }
        // The speed pill has a label and no icon; each tap moves to the next speed, and its
        // content description names the current one.
        ReadingPill(
            icon = null,
            label = readAloudSpeedLabel(state.readAloudSpeed),
            onClick = actions::cycleReadAloudSpeed,
            contentDescription = readAloudSpeedDescription(state.readAloudSpeed),
        )
        // Icon and description follow isReadAloudBusy (stop while busy, speaker otherwise), but
        // the gold tint follows isReadingAloud, so a busy state without isReadingAloud shows the
        // stop icon in the muted colour.
        ReadingPill(
            icon = if (state.isReadAloudBusy) ArtyIcons.stop else ArtyIcons.speaker,
            label = null,
            onClick = actions::toggleReadAloud,
            contentDescription = stringResource(
                if (state.isReadAloudBusy) Res.string.reading_read_aloud_stop else Res.string.reading_read_aloud,
            ),
            tint = if (state.isReadingAloud) ArtyColors.goldTextDeep else ArtyColors.mutedText3,
        )
        BookmarkToggleButton(isBookmarked = state.isCurrentPageBookmarked, onClick = actions::toggleBookmark)
        // The list button sends the opposite of the bookmarksOpen value this bar was drawn with.
        BookmarkListButton(isOpen = state.bookmarksOpen, onClick = { actions.setBookmarksOpen(!state.bookmarksOpen) })
    }
}
