/*
 * Renders the writing editor's footer purely from a WritingEditorUiState snapshot and keeps no
 * state of its own. EditorFooter lays out a fixed-width length meter beside FeedbackButton and
 * hands the submit callback straight through. FeedbackButton picks its icon from the reviewing
 * flag, and its enabled state comes from canSubmit. Three previews cover the populated, empty and
 * reviewing cases, and the reviewing one is a copy of the populated state.
 */
package eu.calrenex.kmp.writing.ui.writing.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.components.atoms.ArtyProgressBar
import eu.calrenex.kmp.design.components.atoms.ArtyThinkingIcon
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.ui.PREVIEW_TOPICS
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_draft_saved
import eu.calrenex.kmp.writing.ui.generated.resources.writing_get_feedback
import eu.calrenex.kmp.writing.ui.generated.resources.writing_reading
import eu.calrenex.kmp.writing.ui.writing.WritingEditorUiState

import org.jetbrains.compose.resources.stringResource

/**
 * The column has a constant width, so the button's horizontal position stays put as the word-count
 * caption gets longer or shorter.
 */
private val LENGTH_METER_WIDTH = 140.dp
private val FEEDBACK_BUTTON_SIZE = 56.dp
/**
 * The icon is half of the 56 dp button. With content padding removed, this leaves 14 dp on each
 * side, and the Button centers the icon in its content row.
 */
private val FEEDBACK_ICON_SIZE = 28.dp

/**
 * Writing editor footer: a word-count caption over a length progress bar, an optional
 * "draft saved" hint, and a round button that submits the text for feedback.
 */
@Composable
public fun EditorFooter(
    state: WritingEditorUiState,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.width(LENGTH_METER_WIDTH),
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
        ) {
            // A null topic makes the target fall back to 0. For example, 42 words with no topic
            // reads "42 / 0 words".
            Text(
                text = "${state.wordCount} / ${state.topic?.suggestedWords ?: 0} words",
                style = ArtyTheme.typography.caption,
                color = ArtyColors.mutedText1,
            )
            // The fill fraction arrives precomputed from state and is not derived here from the
            // two counts in the caption.
            ArtyProgressBar(
                progress = state.lengthProgress,
            )
            // Showing the hint makes the column taller. The Row centers its children vertically,
            // so the button stays centered against the taller column.
            if (state.isDraftSaved) {
                Text(
                    text = stringResource(Res.string.writing_draft_saved),
                    style = ArtyTheme.typography.caption,
                    color = ArtyColors.mutedText1,
                )
            }
        }
        // The reviewing and enabled flags are passed independently. This code does not link them,
        // so the thinking indicator can appear on either an enabled or a disabled button.
        FeedbackButton(
            isReviewing = state.isReviewing,
            enabled = state.canSubmit,
            onClick = onSubmit,
        )
    }
}

/** Round icon-only button; shows the thinking indicator while a review is in flight. */
@Composable
private fun FeedbackButton(
    isReviewing: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier.size(FEEDBACK_BUTTON_SIZE),
        enabled = enabled,
        shape = ArtyTheme.shapes.pill,
        // Icon-only circle: no content padding.
        contentPadding = PaddingValues(0.dp),
    ) {
        if (isReviewing) {
            // This icon is given onPrimary explicitly, while the feedback Icon below takes its
            // tint from the content color the Button provides.
            ArtyThinkingIcon(
                contentDescription = stringResource(Res.string.writing_reading),
                tint = MaterialTheme.colorScheme.onPrimary,
                size = FEEDBACK_ICON_SIZE,
            )
        } else {
            Icon(
                imageVector = ArtyIcons.feedback,
                contentDescription = stringResource(Res.string.writing_get_feedback),
                modifier = Modifier.size(FEEDBACK_ICON_SIZE),
            )
        }
    }
}

/**
 * Both the populated preview and the reviewing preview share this state, so those two previews
 * differ only in isReviewing.
 */
private val PREVIEW_STATE =
    WritingEditorUiState(
        topic = PREVIEW_TOPICS.first(),
        text =
            "Ich stehe jeden Tag um sieben Uhr auf. Zuerst trinke ich einen Kaffee und lese kurz " +
                "die Nachrichten. Dann fahre ich zur Arbeit mit dem Fahrrad. Am Nachmittag habe ich " +
                "meistens Besprechungen, und danach koche ich zu Hause. Der Abend ist ruhig. " +
                "Ich lese ein Buch oder ich sehe eine Serie, und um elf Uhr gehe ich ins Bett.",
        isDraftSaved = true,
    )

/** Populated state: content present and the draft-saved hint shown. */
@Preview(widthDp = 1440)
@Composable
private fun EditorFooterPreview() {
    ArtyTheme {
        EditorFooter(
            state = PREVIEW_STATE,
            onSubmit = {},
        )
    }
}

/** Empty state: no topic and no content. */
@Preview(widthDp = 1440)
@Composable
private fun EditorFooterEmptyPreview() {
    ArtyTheme {
        // The default constructor is used as is, so this preview shows whatever every field's
        // default value produces.
        EditorFooter(
            state = WritingEditorUiState(),
            onSubmit = {},
        )
    }
}

/** Reviewing state: the button shows the thinking indicator instead of the feedback icon. */
@Preview(widthDp = 1440)
@Composable
private fun EditorFooterReviewingPreview() {
    ArtyTheme {
        EditorFooter(
            state = PREVIEW_STATE.copy(isReviewing = true),
            onSubmit = {},
        )
    }
}
