package eu.calrenex.kmp.reading.ui.library

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.triggers.OnTrigger
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.files.FileKind
import eu.calrenex.kmp.files.rememberFilePicker
import eu.calrenex.kmp.reading.ui.PREVIEW_HISTORY
import eu.calrenex.kmp.reading.ui.ReadingTrigger
import eu.calrenex.kmp.reading.ui.generated.resources.Res
import eu.calrenex.kmp.reading.ui.generated.resources.reading_empty_body
import eu.calrenex.kmp.reading.ui.generated.resources.reading_empty_title
import eu.calrenex.kmp.reading.ui.generated.resources.reading_error_unreadable
import eu.calrenex.kmp.reading.ui.generated.resources.reading_open_file
import eu.calrenex.kmp.reading.ui.generated.resources.reading_paste
import eu.calrenex.kmp.reading.ui.library.components.ImportErrorBanner
import eu.calrenex.kmp.reading.ui.library.components.OpenPill
import eu.calrenex.kmp.reading.ui.library.components.ReadingHistoryList

/** The document formats the library's upload picker accepts. */
private val READABLE_DOCUMENTS = listOf(FileKind.PDF, FileKind.WORD)

/**
 * The library start page.
 *
 * Holds the reading history and the upload picker; opening a document is forwarded through [onOpenDocument].
 *
 * @param onOpenDocument opens a previously imported document's viewer, keyed by its document id.
 * @param onOpenFreeText opens the free-text (paste) flow.
 * @param viewModel the Start Page's [StartPageViewModel].
 */
@Composable
fun StartPageScreen(
    onOpenDocument: (String) -> Unit,
    onOpenFreeText: () -> Unit,
    viewModel: StartPageViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so the page stops redrawing from
    // ViewModel state while it is not visible.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The native upload picker: the picked file's name and bytes go to the ViewModel.
    val openFile = rememberFilePicker(kinds = READABLE_DOCUMENTS) { picked ->
        viewModel.loadDocument(picked.fileName, picked.bytes)
    }
    // The ViewModel emits OpenDocument(id); the screen forwards it to onOpenDocument.
    viewModel.triggers.OnTrigger { trigger ->
        when (trigger) {
            is ReadingTrigger.OpenDocument -> onOpenDocument(trigger.documentId)
        }
    }
    val actions =
        remember(viewModel, openFile, onOpenFreeText, onOpenDocument) {
            // Rebuilt only when one of the four keys changes, so StartPageScreenContent gets the
            // same actions object across recompositions driven by state; leaving a callback out of
            // the keys would keep calling its stale copy.
            startPageActions(viewModel, openFile, onOpenFreeText, onOpenDocument)
        }
    StartPageScreenContent(state = state, actions = actions)
}

/**
 * Stateless Start Page content, driven by [state].
 *
 *   - Nothing read yet: the reading glyph, an empty-state title and body, then the ways in;
 *   - With history: the reading glyph and the ways in, above the Reading History list.
 *
 * An import failure shows as a dismissible banner above the page. The page scrolls as one column so the history can be
 * any length.
 *
 * @param state what to render.
 * @param actions the surface's callbacks.
 * @param modifier optional modifier for the page surface.
 */
@Composable
fun StartPageScreenContent(
    state: StartPageUiState,
    actions: StartPageActions,
    modifier: Modifier = Modifier,
) {
    // The outer column is only the full-size frame; the banner sits outside the scroll column, so
    // it stays in view while the history list scrolls beneath it.
    Column(modifier = modifier.fillMaxSize()) {
        // The import failure as a banner above the column, cleared by its dismiss action.
        state.importError?.let { error ->
            ImportErrorBanner(message = error, onDismiss = actions::dismissImportError)
        }

        // The reading glyph, the empty-state text when nothing has been read, the ways in and the history list,
        // vertically centred as one scroll column.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(ArtyTheme.spacing.space40),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The glyph is decorative, so its content description is null and screen readers skip
            // it.
            Icon(
                imageVector = ArtyIcons.reading,
                contentDescription = null,
                tint = ArtyColors.mutedText1,
                modifier = Modifier.size(40.dp),
            )
            // The glyph is drawn in both layouts, so this gap always separates it from whatever
            // follows, whether the empty-state title or the ways in.
            Spacer(Modifier.height(ArtyTheme.spacing.space18))
            // The empty-state title and body appear only when the history is empty, and the
            // history list only when it is not, so exactly one of the two layouts is drawn.
            if (state.history.isEmpty()) {
                Text(
                    text = stringResource(Res.string.reading_empty_title),
                    style = ArtyTheme.typography.cardTitle.copy(fontSize = 22.sp),
                    color = ArtyColors.mutedText3,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(ArtyTheme.spacing.space8))
                // Width-capped at HOME_COLUMN_WIDTH so the body text wraps into a centred block
                // rather than spanning a wide window.
                Text(
                    text = stringResource(Res.string.reading_empty_body),
                    style = ArtyTheme.typography.caption,
                    color = ArtyColors.mutedText1,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.widthIn(max = HOME_COLUMN_WIDTH),
                )
                Spacer(Modifier.height(ArtyTheme.spacing.space22))
            }
            WaysIn(state = state, actions = actions)
            // The history list may grow to 1.5× the home column width; the centred alignment keeps it centred.
            if (state.history.isNotEmpty()) {
                // Applies only when the history is non-empty, so the empty state keeps its own
                // 22-step gap below the body text instead of this larger one.
                Spacer(Modifier.height(ArtyTheme.spacing.space40))
                // Capped at READING_HISTORY_WIDTH, 560.dp × 1.5 = 840.dp, wider than the
                // empty-state text so the list rows have room for their content.
                ReadingHistoryList(
                    history = state.history,
                    actions = actions,
                    modifier = Modifier.widthIn(max = READING_HISTORY_WIDTH),
                )
            }
        }
    }
}

/**
 * The two ways in: the Open pill that picks a document file, next to a Paste button.
 */
@Composable
private fun WaysIn(
    state: StartPageUiState,
    actions: StartPageActions,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // While a document import is running, the pill shows its loading state, driven by
        // isImportingDocument.
        OpenPill(
            label = stringResource(Res.string.reading_open_file),
            icon = ArtyIcons.upload,
            isImporting = state.isImportingDocument,
            onClick = actions::openFile,
        )
        ArtyButton(
            text = stringResource(Res.string.reading_paste),
            onClick = actions::openPaste,
            primary = false,
        )
    }
}

// ─────────────────────────────── Previews ────────────────────────────────────

/** Shared preview wrapper in the Arty theme. */
@Composable
private fun StartPagePreviewContent(state: StartPageUiState) =
    ArtyTheme { StartPageScreenContent(state = state, actions = NoStartPageActions) }

/** Nothing read yet: the empty-state text plus both ways-in actions; no Reading History. */
@Preview(
    widthDp = 1440,
    heightDp = 900,
)
/**
 * The three previews share one 1440 × 900 desktop frame, so the layouts can be compared side by
 * side.
 */
@Composable
private fun StartPageNothingReadYetPreview() =
    StartPagePreviewContent(state = StartPageUiState())

/** With history: the Reading History list below the ways in. */
@Preview(
    widthDp = 1440,
    heightDp = 900,
)
@Composable
private fun StartPageHistoryPreview() =
    StartPagePreviewContent(state = StartPageUiState(history = PREVIEW_HISTORY))

/** An import failure: the banner above the page. */
@Preview(
    widthDp = 1440,
    heightDp = 900,
)
/**
 * Any string resource can stand in for the error here; the banner shows whichever resource
 * importError holds.
 */
@Composable
private fun StartPageImportErrorPreview() =
    StartPagePreviewContent(
        state = StartPageUiState(importError = Res.string.reading_error_unreadable),
    )

/** Maximum width of the home column's empty-state text. */
private val HOME_COLUMN_WIDTH = 560.dp

/** Scale of the Reading History width relative to the home column width. */
private const val READING_HISTORY_WIDTH_SCALE = 1.5f

/** Maximum width of the Reading History list. */
private val READING_HISTORY_WIDTH = HOME_COLUMN_WIDTH * READING_HISTORY_WIDTH_SCALE
