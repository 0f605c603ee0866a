package eu.calrenex.kmp.document.ui.reader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.ui.lookuptext.LookupText
import eu.calrenex.kmp.dictionary.ui.lookuptext.LookupTextMarks
import eu.calrenex.kmp.dictionary.ui.lookuptext.lookupTextStyles
import eu.calrenex.kmp.document.ui.HAIRLINE_BORDER_WIDTH
import eu.calrenex.kmp.document.ui.generated.resources.Res
import eu.calrenex.kmp.document.ui.generated.resources.reading_hint
import eu.calrenex.kmp.document.ui.generated.resources.reading_page
import org.jetbrains.compose.resources.stringResource

/**
 * Maximum width of a page column and of the hint; wider surfaces leave the extra space empty on
 * both sides.
 */
private val READING_SURFACE_MAX_WIDTH: Dp = 1100.dp

/**
 * Horizontal content padding of the list, applied on each side before the width cap is centred.
 */
private val READING_SURFACE_GUTTER: Dp = 60.dp

/** Space between adjacent blocks / the hint below the last one. */
private val BLOCK_SPACING: Dp = 18.dp

/** Vertical rhythm around a `— 3 —` page-break rule. */
private val PAGE_BREAK_SPACING: Dp = 14.dp

/**
 * Minimum height of a numbered page, as a fraction of the reading surface's
 * viewport height.
 */
private const val PAGE_MIN_HEIGHT_FRACTION = 0.95f

/** The text of a document, page by page, as one vertically scrolling list.
 *  [pages] is the block list grouped into page chunks ([ReadingPage]), [state] supplies
 *  the lookup-text marks and the read-aloud position, and [actions] the lookup gestures.
 *  [showsHint] appends the reading hint below the last page. */
@Composable
internal fun ReadingSurface(
    state: ReaderUiState,
    actions: ReaderActions,
    pages: List<ReadingPage>,
    listState: LazyListState,
    modifier: Modifier = Modifier,
    selectedLemma: String? = null,
    showsHint: Boolean = true,
) {
    val styles = lookupTextStyles()
    // Rebuilt only when a saved, known or translated set, the selected lemma or the styles change,
    // so recomposing for a read-aloud step reuses the same marks instead of allocating new ones
    // for every block.
    val marks = remember(
        state.savedLemmas, state.savedFormLemmas, state.knownLemmas, state.savedTranslations,
        selectedLemma, styles,
    ) {
        LookupTextMarks(
            state.savedLemmas, state.savedFormLemmas, state.knownLemmas, selectedLemma,
            state.savedTranslations, styles,
        )
    }
    // Each page column caps itself to [READING_SURFACE_MAX_WIDTH] and is centred by the
    // list's horizontal alignment.
    BoxWithConstraints(modifier.fillMaxWidth()) {
        // Each numbered page fills at least this much of the surface.
        ReadingList(pages, marks, actions, listState, maxHeight * PAGE_MIN_HEIGHT_FRACTION, showsHint,
            state.readAloudPosition)
    }
}

@Composable
private fun ReadingList(
    pages: List<ReadingPage>,
    marks: LookupTextMarks,
    actions: ReaderActions,
    listState: LazyListState,
    pageMinHeight: Dp,
    showsHint: Boolean,
    readAloudPosition: ReadAloudPosition?,
) {
    // Spacing applies between pages and before the hint, while each page column spaces its own
    // blocks with the same value, so gaps look even across page boundaries.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(
            horizontal = READING_SURFACE_GUTTER,
            vertical = ArtyTheme.spacing.space40,
        ),
        verticalArrangement = Arrangement.spacedBy(BLOCK_SPACING),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        items(
            items = pages,
            key = { it.firstBlockIndex },
        ) { page ->
            ReadingPageColumn(page, marks, actions, pageMinHeight, readAloudPosition)
        }
        if (showsHint) {
            // A fixed string key that cannot collide with the integer page keys, so the hint keeps
            // its own identity as pages are added or removed.
            item(key = "reading-surface-hint") {
                ReadingSurfaceHint()
            }
        }
    }
}

/** One page of blocks as a column. A numbered page is forced to fill [minHeight];
 *  all but the first open with a `— N —` rule. */
@Composable
private fun ReadingPageColumn(
    page: ReadingPage,
    marks: LookupTextMarks,
    actions: ReaderActions,
    minHeight: Dp,
    readAloudPosition: ReadAloudPosition?,
    modifier: Modifier = Modifier,
) {
    Column(
        // Cap the whole page column — rule, blocks and scanned-page images alike — to
        // the shared reading width.
        modifier = modifier
            .widthIn(max = READING_SURFACE_MAX_WIDTH)
            // A numbered page fills at least [minHeight]:
            .then(if (page.number == null) Modifier else Modifier.heightIn(min = minHeight)),
        verticalArrangement = Arrangement.spacedBy(BLOCK_SPACING),
    ) {
        // Open a numbered page with its rule — but not the very first one.
        page.number?.let { number ->
            if (page.firstBlockIndex > 0) PageBreak(number)
        }
        page.blocks.forEach { block ->
            // An interleaved PDF block renders its scanned page in place instead of text.
            val pageImage = block.pageImageIndex
            // A block with a page image shows only the scanned page; its text is not rendered, so
            // it gets neither word lookup nor a read-aloud highlight.
            if (pageImage != null) {
                ScannedPage(pageImage, actions, marks, Modifier.fillMaxWidth())
            } else {
                // Only the block being read aloud gets its sentence highlighted.
                val sentence = readAloudPosition
                    ?.takeIf { it.blockIndex == block.index }
                    ?.sentenceRange
                // Word clicks and hovers carry the block index so the action can tell which block
                // the word came from; passage selection passes through without it.
                LookupText(
                    text = block.text,
                    onWordClick = { word -> actions.selectWord(word, block.index) },
                    onPhraseSelect = actions::selectPassage,
                    modifier = Modifier.fillMaxWidth(),
                    style = ArtyTheme.typography.readingBody,
                    color = ArtyColors.inkText,
                    marks = marks,
                    onWordHover = { word -> actions.hoverWord(word, block.index) },
                    highlightRange = sentence,
                )
            }
        }
    }
}

/** The muted hint line under the reading surface, capped to [READING_SURFACE_MAX_WIDTH]. */
@Composable
internal fun ReadingSurfaceHint(modifier: Modifier = Modifier) {
    // Width is capped before fillMaxWidth, so the hint stretches to the available width but never
    // beyond the reading width, lining up with the page columns above it.
    Text(
        text = stringResource(Res.string.reading_hint),
        modifier = modifier
            .widthIn(max = READING_SURFACE_MAX_WIDTH)
            .fillMaxWidth()
            .padding(top = ArtyTheme.spacing.space22),
        color = ArtyColors.mutedText1,
        style = ArtyTheme.typography.caption.copy(fontSize = 13.sp),
    )
}

/** The `— 3 —` page-break rule: thin hairlines flanking the muted page number. */
@Composable
private fun PageBreak(page: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = PAGE_BREAK_SPACING),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Equal weights give both hairlines the same share of the leftover width, keeping the page
        // number centred.
        PageBreakRule(Modifier.weight(1f))
        Text(
            text = stringResource(Res.string.reading_page, page),
            color = ArtyColors.mutedText1,
            style = ArtyTheme.typography.eyebrow,
        )
        PageBreakRule(Modifier.weight(1f))
    }
}

/** One flanking hairline of the page-break rule. */
@Composable
private fun PageBreakRule(modifier: Modifier = Modifier) {
    // No width is set here; the weight from the caller sets the width, and without it the box
    // would collapse to zero width.
    Box(
        modifier
            .height(HAIRLINE_BORDER_WIDTH)
            .background(ArtyColors.hairlineBorder),
    )
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun ReadingSurfacePreview() {
    // Shows the theme with no content.
    ArtyTheme {
    }
}
