/*
 * Renders one vocabulary entry as a card whose look and actions are driven entirely by the
 * caller's `WordCardDetails`, with no state remembered here. `WordCard` wraps the content in
 * `ArtyCard` and makes the whole card clickable only when an expand toggle is supplied. The
 * headline is always drawn, while the forms line and playback row appear only when
 * `details.expanded` is true. Expansion, the playing target and the busy flag are read fresh on
 * each recomposition, so the caller must flip them for the card to change.
 */
package eu.calrenex.kmp.design.components.molecules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text

import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.atoms.ArtyTag
import eu.calrenex.kmp.design.components.generated.resources.Res
import eu.calrenex.kmp.design.components.generated.resources.arty_hear_sentence
import eu.calrenex.kmp.design.components.generated.resources.arty_hear_word
import eu.calrenex.kmp.design.components.generated.resources.arty_remove_word
import eu.calrenex.kmp.design.components.generated.resources.arty_stop
import eu.calrenex.kmp.design.components.generated.resources.arty_word_forms
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

import org.jetbrains.compose.resources.stringResource

/**
 * A vocabulary word row: headline + translation, with part-of-speech tag and optional remove
 * action. When [WordCardDetails] supplies them it also hosts the expand/collapse and TTS
 * affordances.
 */
@Composable
fun WordCard(
    word: String,
    translation: String,
    partOfSpeech: String,
    modifier: Modifier = Modifier,
    onRemove: (() -> Unit)? = null,
    details: WordCardDetails = WordCardDetails(),
) {
    // One shape value feeds both the click clip and the card, so the ripple and the card outline
    // always match.
    val cardShape = ArtyTheme.shapes.cardSmall
    // Whole-card tap target only when the caller supplies an expand/collapse toggle; otherwise the
    // card stays inert.
    val rowInteraction = details.onToggleExpanded
    ArtyCard(
        modifier = if (rowInteraction != null) {
            // Clip comes before `clickable` so the press ripple is cut to the rounded card corners
            // instead of spilling as a rectangle.
            modifier.clip(cardShape).clickable(onClick = rowInteraction)
        } else {
            modifier
        },
        shape = cardShape,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8)) {
            WordCardHeadline(word, translation, partOfSpeech, onRemove, details)
            // Extras are composed only while expanded, so a collapsed card never builds the
            // playback buttons or resolves the forms string.
            if (details.expanded) {
                WordCardExtras(details)
            }
        }
    }
}

/**
 * Builds the always-visible part: the word line, then the translation, then the context sentence
 * only when expanded and non-blank. In the collapsed state both the word and the translation are
 * held to one ellipsized line. Expanding lifts the cap to `Int.MAX_VALUE`, so long text wraps in
 * full.
 */
@Composable
private fun WordCardHeadline(
    word: String,
    translation: String,
    partOfSpeech: String,
    onRemove: (() -> Unit)?,
    details: WordCardDetails,
) {
    Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // `weight(1f)` lets the word take the leftover width, pushing the tag and remove
            // button to the row end and ellipsizing the word before they are squeezed.
            Text(
                text = word,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (details.expanded) Int.MAX_VALUE else 1,
                style = ArtyTheme.typography.body,
            )
            // A blank part of speech (empty or spaces only) shows no tag rather than an empty
            // pill.
            if (partOfSpeech.isNotBlank()) {
                ArtyTag(text = partOfSpeech)
            }
            if (onRemove != null) {
                RemoveAction(onRemove)
            }
        }
        Text(
            text = translation,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (details.expanded) Int.MAX_VALUE else 1,
            style = ArtyTheme.typography.caption,
        )
        if (details.expanded && details.context.isNotBlank()) {
            Text(
                text = details.context,
                color = ArtyColors.mutedText1,
                style = ArtyTheme.typography.caption,
            )
        }
    }
}

/**
 * Expanded block: the word forms line and the TTS row.
 */
@Composable
private fun WordCardExtras(details: WordCardDetails) {
    // An empty forms list omits the line entirely. A list such as ["a", "b"] is joined to "a, b"
    // and passed into the `arty_word_forms` format string.
    if (details.forms.isNotEmpty()) {
        Text(
            text = stringResource(
                Res.string.arty_word_forms,
                details.forms.joinToString(separator = ", "),
            ),
            color = ArtyColors.mutedText1,
            style = ArtyTheme.typography.caption,
        )
    }
    // Always called when expanded; the row itself decides which buttons, if any, to show, and an
    // empty `Row` is drawn when neither action is wired.
    PlaybackRow(details)
}

/**
 * The hear-word / hear-sentence buttons. A button is offered only when its action is wired; the
 * sentence button also needs a non-blank context. While speech is busy the button that isn't
 * playing is disabled, not removed, so the row never shifts.
 */
@Composable
private fun PlaybackRow(details: WordCardDetails, modifier: Modifier = Modifier) {
    val onSpeakWordAction = details.onSpeakWord
    // `takeIf` drops the context action when the sentence is blank, so a wired callback with no
    // text shows no button.
    val onSpeakContextAction =
        details.onSpeakContext.takeIf { details.context.isNotBlank() }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Example: if `speechBusy` is true and `playing` is `WORD`, the word button gets `enabled
        // = false` but still works as a stop button through `isPlaying`, while the sentence button
        // is greyed and inert.
        if (onSpeakWordAction != null) {
            SpeakAction(
                label = stringResource(Res.string.arty_hear_word),
                isPlaying = details.playing == WordCardPlayback.WORD,
                enabled = !details.speechBusy,
                onClick = onSpeakWordAction,
            )
        }
        if (onSpeakContextAction != null) {
            SpeakAction(
                label = stringResource(Res.string.arty_hear_sentence),
                isPlaying = details.playing == WordCardPlayback.CONTEXT,
                enabled = !details.speechBusy,
                onClick = onSpeakContextAction,
            )
        }
    }
}

/**
 * Draws one gold pill button that swaps to a stop icon and the stop label while playing. The same
 * `onClick` serves both play and stop, so the caller decides what a tap means from its own
 * playback state.
 */
@Composable
private fun SpeakAction(
    label: String,
    isPlaying: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A playing button stays pressable so it can stop playback.
    val clickable = enabled || isPlaying
    // The tint follows the real clickability, not `enabled` alone, so a playing button keeps the
    // active colour even while speech is busy.
    val tint = if (clickable) ArtyColors.goldTextDeep else ArtyColors.mutedText5
    Surface(
        modifier = modifier
            .clip(ArtyTheme.shapes.pill)
            .clickable(
                enabled = clickable,
                onClick = onClick,
            ),
        shape = ArtyTheme.shapes.pill,
        color = ArtyColors.warmTintGold,
    ) {
        // `heightIn(min = 44.dp)` keeps a minimum touch-target height while still letting the row
        // grow if the caption font is scaled up.
        Row(
            modifier = Modifier
                .heightIn(min = SPEAK_BUTTON_HEIGHT)
                .padding(horizontal = ArtyTheme.spacing.space12),
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description because the text beside it already names the
            // action.
            Icon(
                imageVector = if (isPlaying) ArtyIcons.stop else ArtyIcons.speaker,
                contentDescription = null,
                modifier = Modifier.size(SPEAK_ICON_SIZE),
                tint = tint,
            )
            Text(
                text = if (isPlaying) stringResource(Res.string.arty_stop) else label,
                color = tint,
                style = ArtyTheme.typography.caption,
            )
        }
    }
}

@Composable
private fun RowScope.RemoveAction(onRemove: () -> Unit) {
    // `IconButton` supplies the minimum touch area around the 20 dp icon; the `RowScope` receiver
    // limits this helper to row content such as the headline row.
    IconButton(
        onClick = onRemove,
    ) {
        Icon(
            imageVector = ArtyIcons.remove,
            contentDescription = stringResource(Res.string.arty_remove_word),
            modifier = Modifier.size(20.dp),
        )
    }
}

@Preview
@Composable
private fun WordCardPreview() {
    ArtyTheme {
        // A collapsed card with a tag and a remove button, and no details, so no tap toggle or
        // playback row is shown.
        WordCard(word = "befogad", translation = "befogadás folyamata | reception | n", "n", onRemove = { })
    }
}

/**
 * Shared sizes for the speak pill's icon and its minimum height.
 */
private val SPEAK_ICON_SIZE = 16.dp
private val SPEAK_PROGRESS_SIZE = 14.dp
private val SPEAK_PROGRESS_STROKE = 2.dp
private val SPEAK_BUTTON_HEIGHT = 44.dp
