/*
 * Draws a headed column of reading-history cards in the order the list arrives, with no sorting or
 * filtering here. Each card sends its taps through StartPageActions using the entry's id: tapping
 * the card calls openHistoryEntry, and its delete icon calls forgetHistoryEntry. An empty history
 * still shows the heading, with no cards under it.
 */
package eu.calrenex.kmp.reading.ui.library.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.atoms.ArtyIconButton
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.reading.domain.history.ReadingHistoryEntry
import eu.calrenex.kmp.reading.ui.generated.resources.Res
import eu.calrenex.kmp.reading.ui.generated.resources.reading_forget
import eu.calrenex.kmp.reading.ui.generated.resources.reading_history
import eu.calrenex.kmp.reading.ui.library.StartPageActions
import eu.calrenex.kmp.reading.ui.library.documentDescriptionText
import org.jetbrains.compose.resources.stringResource

/**
 * The documents read before, newest first as the history gives them: a row opens its document,
 * the row's delete button forgets it.
 */
@Composable
fun ReadingHistoryList(
    history: List<ReadingHistoryEntry>,
    actions: StartPageActions,
    modifier: Modifier = Modifier,
) {
    // spacedBy puts the same gap between the heading and the first card as between two cards.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
    ) {
        Text(
            text = stringResource(Res.string.reading_history),
            color = ArtyColors.mutedText3,
            style = ArtyTheme.typography.eyebrow,
        )
        // Every entry is composed in this plain Column, not lazily, so a long history composes all
        // its cards at once.
        history.forEach { entry ->
            ArtyCard(modifier = Modifier.fillMaxWidth().clickable { actions.openHistoryEntry(entry.id) }) {
                // The text column sits on the left and the delete button at the end, centred
                // vertically against each other.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the text all the width the button leaves. A long title is
                    // therefore cut by the ellipsis instead of pushing the button off the card.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = entry.title,
                            color = ArtyColors.inkText,
                            style = ArtyTheme.typography.body,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // documentDescriptionText turns the description into display text or null.
                        // On null the caption is skipped, and the card shows the title alone.
                        documentDescriptionText(entry.description)?.let {
                            Text(text = it, color = ArtyColors.mutedText1, style = ArtyTheme.typography.caption)
                        }
                    }
                    // Forgets the entry by the same id the card opens it with.
                    ArtyIconButton(
                        icon = ArtyIcons.delete,
                        contentDescription = stringResource(Res.string.reading_forget),
                        onClick = { actions.forgetHistoryEntry(entry.id) },
                    )
                }
            }
        }
    }
}
