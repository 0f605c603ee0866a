package eu.calrenex.kmp.document.ui.document

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanel
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelActions
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelUiState
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelViewModel
import eu.calrenex.kmp.dictionary.ui.panel.NoLookupPanelActions
import eu.calrenex.kmp.document.domain.parsing.DocumentDescription
import eu.calrenex.kmp.document.domain.parsing.DocumentKind
import eu.calrenex.kmp.document.ui.PREVIEW_DOCUMENT
import eu.calrenex.kmp.document.ui.PREVIEW_LOOKUP
import eu.calrenex.kmp.document.ui.PREVIEW_PASSAGE_LOOKUP
import eu.calrenex.kmp.document.ui.document.components.DocumentOutlinePanel
import eu.calrenex.kmp.document.ui.document.components.BookmarksPanel
import eu.calrenex.kmp.document.ui.document.components.ReadingToolbar
import eu.calrenex.kmp.document.ui.generated.resources.Res
import eu.calrenex.kmp.document.ui.generated.resources.reading_back
import eu.calrenex.kmp.document.ui.generated.resources.reading_document_missing
import eu.calrenex.kmp.document.ui.reader.PREVIEW_READER
import eu.calrenex.kmp.document.ui.reader.ReadAloudPosition
import eu.calrenex.kmp.document.ui.reader.ReaderUiState
import eu.calrenex.kmp.document.ui.reader.ReadingPage
import eu.calrenex.kmp.document.ui.reader.ReadingSurface
import eu.calrenex.kmp.document.ui.reader.blockIndexAt
import eu.calrenex.kmp.document.ui.reader.itemIndexOfBlock
import eu.calrenex.kmp.document.ui.reader.readingPagesOf
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlin.time.Duration.Companion.milliseconds
import kotlin.ranges.coerceIn

/** How long the scroll position must rest before it is remembered. */
private val READING_POSITION_WRITE_PAUSE = 500.milliseconds

/** Read-aloud follows once the spoken sentence passes this fraction of the viewport's height. */
private const val FOLLOW_TRIGGER_FRACTION = 0.7f

/** Read-aloud scrolls the spoken sentence back to this fraction of the viewport's height. */
private const val FOLLOW_TARGET_FRACTION = 0.3f

/**
 * The document screen — the prose reading view of a parsed document.
 *
 * [DocumentViewModel] provides the document state and, together with [LookupPanelViewModel],
 * the [DocumentScreenActions]; [LookupPanelViewModel] drives the dictionary panel.
 *
 * State is hoisted: the rendered [DocumentScreenContent] is driven by [DocumentScreenUiState] +
 * [DocumentScreenActions] + [LookupPanelUiState] + [LookupPanelActions], so it previews without
 * Koin. This wrapper resolves the view-models, hides the lookup panel on open and forwards.
 */
@Composable
fun DocumentScreen(
    documentId: String,
    onNavigateBack: () -> Unit,
    viewModel: DocumentViewModel = koinViewModel { parametersOf(documentId) },
    lookup: LookupPanelViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The lookup panel is hidden once when a document opens. `foldedOnOpen` is saved per document,
    // so a configuration change keeps the panel as it was, while opening another document hides it again.
    val lookupState by lookup.state.collectAsStateWithLifecycle()
    // Saved under the document id, so it survives configuration changes and process recreation,
    // and resets only for a different document.
    var foldedOnOpen by rememberSaveable(documentId) { mutableStateOf(false) }
    LaunchedEffect(documentId) {
        // Without this guard, recreating the screen would hide the panel again after the user had
        // reopened it.
        if (!foldedOnOpen) {
            foldedOnOpen = true
            lookup.setVisible(false)
        }
    }
    // Actions are rebuilt only when a view-model or the back callback changes, so children receive
    // a stable instance across recompositions.
    val actions =
        remember(viewModel, lookup, onNavigateBack) {
            documentScreenActions(viewModel, lookup, onNavigateBack)
        }
    DocumentScreenContent(state, actions, lookupState, lookup)
}

/**
 * The rendered document screen, over hoisted state:
 * - an outline panel on the left when the document has an outline;
 * - [ReadingToolbar] across the top of the reading surface;
 * - the reading surface fills the middle;
 * - [LookupPanel] is a right-side column that appears when [LookupPanelUiState.isVisible] is true.
 */
@Composable
fun DocumentScreenContent(
    state: DocumentScreenUiState,
    actions: DocumentScreenActions,
    lookup: LookupPanelUiState,
    lookupActions: LookupPanelActions,
    modifier: Modifier = Modifier,
) {
    // A missing document renders only the fallback. Nothing below, including the list state and
    // effects, is created for it.
    if (state.isMissing) {
        MissingDocument(onNavigateBack = actions::closeDocument, modifier = modifier)
        return
    }

    val reader = state.reader
    val listState = rememberLazyListState()
    // The scope the outline and bookmark jumps scroll on.
    val scope = rememberCoroutineScope()
    // The outline panel starts collapsed.
    var outlineExpanded by rememberSaveable { mutableStateOf(false) }

    // Pages are rebuilt only when the block list changes. Scroll restore, recording, follow and
    // outline jumps all share this same mapping.
    val pages = remember(reader.blocks) { readingPagesOf(reader.blocks) }

    // **Resume**: once a fresh layout lands (the generation bumps), scroll to the block the user had reached.
    // Keyed on the generation, not the content.
    //
    // **Record**: which block the screen is showing is derived from the lazy list's first-visible page index,
    // debounced so only a resting position is reported.
    LaunchedEffect(reader.documentGeneration) {
        // Generation 0 means no layout has landed yet, so there is nothing to restore. The
        // position is still recorded from then on.
        if (reader.documentGeneration > 0) {
            // The saved value is a block index, but the list holds pages, so it is mapped to the
            // page that contains the block.
            listState.scrollToItem(itemIndexOfBlock(pages, reader.restoreBlockIndex))
        }
        // The list indexes pages, so each resting page index is mapped back to a block before it
        // is reported. The debounce means a fling reports only where it stops.
        snapshotFlow { listState.firstVisibleItemIndex }
            .debounce(READING_POSITION_WRITE_PAUSE)
            .collect { firstVisiblePage -> actions.readingPositionChanged(blockIndexAt(pages, firstVisiblePage)) }
    }

    // **Follow the read-aloud position**: scroll only when the spoken sentence drifts past the trigger
    // fraction, easing it back to the upper third. `null` outside playback, so this is inert while reading by eye.
    FollowReadAloud(reader, pages, listState)

    Row(
        modifier = modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // **Outline panel** at the left of the reading surface, shown only when the document has an outline.
        if (state.document.outline.isNotEmpty()) {
            DocumentOutlinePanel(
                outline = state.document.outline,
                expanded = outlineExpanded,
                activeBlockIndex = { blockIndexAt(pages, listState.firstVisibleItemIndex) },
                onToggleExpanded = { outlineExpanded = !outlineExpanded },
                onEntryClick = { entry -> scope.launch { scrollToOutlineEntry(listState, pages, entry) } },
            )
        }
        Column(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // **Reading toolbar** — book actions above the reading surface.
            ReadingToolbar(state = state.document, actions = actions)

            // **Bookmarks list** — a panel between the toolbar and the read, shown when `bookmarksOpen`.
            // Tapping a row closes the panel and jumps the read to it.
            if (state.document.bookmarksOpen) {
                BookmarksPanel(
                    bookmarks = state.document.bookmarks,
                    onOpen = { bookmark ->
                        actions.setBookmarksOpen(false)
                        scope.launch { scrollToBookmark(listState, pages, bookmark) }
                    },
                    onRemove = { bookmark -> actions.removeBookmark(bookmark.id) },
                )
            }

            // **Reading surface** — prose; tap a word to look it up. The selected word's lemma is highlighted,
            // and the sentence rule is off for pasted text and scans.
            ReadingSurface(
                state = reader,
                actions = actions,
                pages = pages,
                listState = listState,
                modifier = Modifier.weight(1f),
                selectedLemma = lookup.selectedWord?.lemma,
                showsHint = !state.document.isPastedText && !state.document.isScan,
            )
        }

        // **Lookup panel** — right-side column, shown while the lookup is visible.
        if (lookup.isVisible) {
            LookupPanel(state = lookup, actions = lookupActions)
        }
    }
}

/**
 * Keeps the read-aloud position on screen: brings its page into view when it is off-window, and
 * scrolls when the spoken sentence passes [FOLLOW_TRIGGER_FRACTION] of the viewport.
 */
@Composable
private fun FollowReadAloud(
    reader: ReaderUiState,
    pages: List<ReadingPage>,
    listState: LazyListState,
) {
    val position = reader.readAloudPosition
    // Keyed on the position, so each new sentence cancels any follow scroll still animating and
    // starts again from the current layout.
    LaunchedEffect(position) {
        // A null position means playback is off, so the effect does nothing and reading by eye is
        // never scrolled.
        position ?: return@LaunchedEffect
        val pageIndex = itemIndexOfBlock(pages, position.blockIndex)
        // A block index that maps to no page leaves the list where it is.
        val page = pages.getOrNull(pageIndex) ?: return@LaunchedEffect
        val info = listState.layoutInfo
        val visible = info.visibleItemsInfo.firstOrNull { it.index == pageIndex }
        // The page is not laid out yet, so there are no pixel offsets to measure against. The page
        // is scrolled into view, and the next position change refines it.
        if (visible == null) {
            // The page is off-window: bring it on-screen.
            listState.animateScrollToItem(pageIndex)
            return@LaunchedEffect
        }
        // Viewport height in pixels, measured from the layout info read before any scroll, so it
        // matches the offset and size of the visible page item.
        val viewport = info.viewportEndOffset - info.viewportStartOffset
        // The spoken sentence's start in viewport pixels: the page item's top offset plus its
        // fraction through the page times its height. For example, offset -200, size 1000 and
        // fraction 0.6 give 400.
        val spokenY = visible.offset + position.fractionThroughPage(page) * visible.size
        // With a viewport of 900, following starts once the sentence passes 630 pixels.
        if (spokenY > viewport * FOLLOW_TRIGGER_FRACTION) {
            // The scroll distance moves the sentence to the target fraction. With spokenY at 700
            // and a viewport of 900, it scrolls by 430, bringing the sentence to 270.
            listState.animateScrollBy(spokenY - viewport * FOLLOW_TARGET_FRACTION)
        }
    }
}

/** The spoken sentence's start as a 0..1 fraction of [page]'s concatenated text length. */
private fun ReadAloudPosition.fractionThroughPage(page: ReadingPage): Float {
    var spoken = 0
    var total = 0
    page.blocks.forEach { block ->
        val characters = block.text.length
        when {
            // The block holding the spoken sentence adds only the characters before the sentence's
            // start. Later blocks add nothing to `spoken` but still count toward `total`.
            block.index == blockIndex -> spoken += sentenceRange.first
            block.index < blockIndex -> spoken += characters
        }
        total += characters
    }
    // A page whose blocks all have empty text gives 0 rather than dividing by zero.
    if (total <= 0) return 0f
    // The clamp keeps the fraction within 0..1 even if the sentence range starts beyond its
    // block's text.
    return (spoken.toFloat() / total).coerceIn(0f, 1f)
}

/**
 * Shown when the document can't be found: a message and a way back.
 */
@Composable
private fun MissingDocument(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxSize().background(ArtyColors.paperBackground).padding(ArtyTheme.spacing.space40),
        contentAlignment = Alignment.Center,
    ) {
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResource(Res.string.reading_document_missing),
                style = ArtyTheme.typography.body,
                color = ArtyColors.mutedText3,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(ArtyTheme.spacing.space18))
            ArtyButton(text = stringResource(Res.string.reading_back), onClick = onNavigateBack)
        }
    }
}

@Composable
private fun DocumentScreenPreviewContent(
    state: DocumentScreenUiState,
    lookup: LookupPanelUiState = LookupPanelUiState(),
) {
    ArtyTheme {
        // No-op handlers: the preview renders the real surface and panel.
        DocumentScreenContent(state = state, actions = NoDocumentScreenActions, lookup = lookup, lookupActions = NoLookupPanelActions)
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DocumentScreenPreview() {
    DocumentScreenPreviewContent(DocumentScreenUiState(PREVIEW_DOCUMENT, PREVIEW_READER), PREVIEW_LOOKUP)
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DocumentScreenBookmarksPreview() {
    DocumentScreenPreviewContent(
        DocumentScreenUiState(PREVIEW_DOCUMENT.copy(isCurrentPageBookmarked = true, bookmarksOpen = true), PREVIEW_READER),
    )
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DocumentScreenSelectedPassagePreview() {
    // A passage is selected in the lookup panel.
    DocumentScreenPreviewContent(
        DocumentScreenUiState(PREVIEW_DOCUMENT, PREVIEW_READER),
        PREVIEW_PASSAGE_LOOKUP,
    )
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DocumentScreenPastedTextPreview() {
    // A pasted-text document.
    DocumentScreenPreviewContent(
        DocumentScreenUiState(
            DocumentUiState("Your pasted text", DocumentDescription(kind = DocumentKind.PASTED)),
            PREVIEW_READER,
        ),
    )
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DocumentScreenWithoutDictionaryPreview() {
    // The same reading view with no dictionary available.
    DocumentScreenPreviewContent(
        DocumentScreenUiState(PREVIEW_DOCUMENT, PREVIEW_READER),
        PREVIEW_LOOKUP.copy(isVisible = false),
    )
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DocumentScreenMissingPreview() {
    DocumentScreenPreviewContent(DocumentScreenUiState(isMissing = true))
}
