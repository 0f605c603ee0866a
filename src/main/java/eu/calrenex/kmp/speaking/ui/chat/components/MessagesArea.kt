package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.takeWhile

import eu.calrenex.kmp.design.components.molecules.MessageBubble
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.ui.lookuptext.LookupText
import eu.calrenex.kmp.dictionary.ui.lookuptext.LookupTextMarks
import eu.calrenex.kmp.dictionary.ui.lookuptext.lookupTextStyles
import eu.calrenex.kmp.speaking.models.ConversationTurn

/** Width reserved on the opposite side so bubbles hug their own origin. */
private val BUBBLE_GUTTER = 80.dp

/**
 * The scrolling transcript: one right-hugging self bubble, one left-hugging tutor bubble per
 * turn. The newest turn's bubble is scrolled into view whenever the number of turns, the newest
 * turn's text or [followBottom] changes.
 */
@Composable
fun MessagesArea(
    conversationTurns: List<ConversationTurn>,
    savedLemmas: Set<String>,
    followBottom: Boolean,
    onLookUp: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    // Index of the newest turn's bubble.
    val lastIndex = (conversationTurns.size - 1).coerceAtLeast(0)
    val lastText = conversationTurns.lastOrNull()?.text
    // Keying on the newest text restarts the effect when that turn's text changes without a new
    // turn being added.
    LaunchedEffect(conversationTurns.size, lastText, followBottom) {
        // With no turns, lastIndex is still 0, and that index has no item to scroll to.
        if (conversationTurns.isEmpty()) return@LaunchedEffect
        // Bring the newest bubble into view, then keep an overflowing bubble fully shown.
        listState.animateScrollToItem(lastIndex)
        // This collector runs until a scroll starts, or until a key changes and relaunches the
        // effect, which cancels it. It acts only while the newest bubble's bottom hangs past the
        // viewport.
        snapshotFlow { listState.overhangOf(lastIndex) to listState.isScrollInProgress }
            .takeWhile { (_, scrolling) -> !scrolling }
            .collect { (overhang, _) ->
                if (overhang <= 0) return@collect
                // The newest bubble overflows the viewport: show all of it again.
                listState.showAllOf(lastIndex)
            }
    }
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = ArtyTheme.spacing.space40,
                vertical = ArtyTheme.spacing.space28
            ),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space16)
    ) {
        items(conversationTurns) { turn ->
            TurnBubble(message = turn, savedLemmas = savedLemmas, onLookUp = onLookUp)
        }
    }
}

/**
 * How far the item's bottom edge extends past the end of the viewport; 0 when it fits or when
 * the item isn't currently laid out.
 */
private fun LazyListState.overhangOf(index: Int): Int {
    val visibleItem = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } ?: return 0
    // Example: offset 500, size 700, viewport end 1000 gives an overhang of 200. An item ending at
    // 900 gives -100, which is clamped to 0.
    return (visibleItem.offset + visibleItem.size - layoutInfo.viewportEndOffset).coerceAtLeast(0)
}

/**
 * Scrolls to the item at [index]: its top meets the top of the viewport, or, when the item is
 * taller than the viewport, its bottom meets the bottom.
 */
private suspend fun LazyListState.showAllOf(index: Int) {
    // Measured between the viewport's start and end offsets, so any leading offset is excluded.
    val viewportHeight = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
    val item = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
    // Example: item 1200 tall in a 900 viewport gives offset 300, so the item's top sits 300 above
    // the viewport and its bottom meets the viewport's bottom. A shorter item gives 0 and is
    // top-aligned. If the item isn't laid out, the offset is also 0.
    val overflow = if (item != null) (item.size - viewportHeight).coerceAtLeast(0) else 0
    scrollToItem(index, scrollOffset = overflow)
}

@Composable
private fun TurnBubble(
    message: ConversationTurn,
    savedLemmas: Set<String>,
    onLookUp: (String) -> Unit,
) {
    // Every role other than USER gets the left-hugging tutor layout and colours.
    val isUser = message.role == ConversationTurn.Role.USER
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = if (isUser) BUBBLE_GUTTER else 0.dp,
                end = if (isUser) 0.dp else BUBBLE_GUTTER
            ),
        horizontalArrangement = if (isUser) Arrangement.End else Arrangement.Start
    ) {
        MessageBubble(isUser = isUser) {
            // Lookup-enabled text in both bubbles; saved words are marked.
            LookupText(
                text = message.text,
                style = ArtyTheme.typography.body,
                color = if (isUser) ArtyColors.onInkSurface else ArtyColors.inkText,
                marks = LookupTextMarks(
                    savedLemmas = savedLemmas,
                    styles = if (isUser) {
                        // User bubbles tint the marks with the gold accent.
                        lookupTextStyles(saved = SpanStyle(color = ArtyColors.goldAccent))
                    } else {
                        // Tutor bubbles use the default mark styles.
                        lookupTextStyles()
                    },
                ),
                onWordClick = onLookUp,
                onPhraseSelect = onLookUp,
            )
        }
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun MessagesAreaPreview() {
    ArtyTheme {
        MessagesArea(
            conversationTurns = listOf(
                ConversationTurn(ConversationTurn.Role.TUTOR, "Hey! What's up? How are you feeling today?"),
                ConversationTurn(ConversationTurn.Role.USER, "I'm good what about you?"),
                ConversationTurn(
                    ConversationTurn.Role.TUTOR,
                    "I'm good too — happy to hang out. You said \"I'm good\" — try " +
                        "dropping the contraction: \"I am good, what about you?\""
                ),
            ),
            savedLemmas = setOf("contraction"),
            followBottom = true,
            onLookUp = {},
        )
    }
}
