@file:JvmName("DocumentScreenActionsKt")

package eu.calrenex.kmp.document.ui.document

import androidx.compose.ui.graphics.ImageBitmap
import eu.calrenex.kmp.dictionary.ui.panel.LookupPanelViewModel
import eu.calrenex.kmp.document.domain.parsing.PageRegion
import eu.calrenex.kmp.document.domain.parsing.RecognizedRegion
import eu.calrenex.kmp.document.domain.parsing.RegionReading

/**
 * Builds the reader's [DocumentScreenActions] from the [viewModel] (session) and shared [lookup]
 * panel it drives, calling [onClose] when the document is closed.
 *
 * Carries no state of its own: each contract call forwards to the view-model or the panel, which
 * hold the live state.
 */
internal fun documentScreenActions(
    viewModel: DocumentViewModel,
    lookup: LookupPanelViewModel,
    onClose: () -> Unit
): DocumentScreenActions = object : DocumentScreenActions {

    // Top bar.

    /** Leave the document: notify the view-model and the lookup panel, then the caller. */
    override fun closeDocument() {
        // The view-model and panel are told before [onClose], so both see the leave while the
        // screen is still present.
        viewModel.onLeaving()
        lookup.onLeaving()
        // The caller is notified last, after both holders have handled the leave.
        onClose()
    }

    // Reading position.
    override fun readingPositionChanged(blockIndex: Int) {
        viewModel.onReadingPositionChanged(blockIndex)
    }

    // Bookmarks.
    override fun toggleBookmark() {
        viewModel.toggleBookmark()
    }

    override fun removeBookmark(id: String) {
        viewModel.removeBookmark(id)
    }

    override fun setBookmarksOpen(open: Boolean) {
        viewModel.setBookmarksOpen(open)
    }

    // Read-aloud.
    override fun toggleReadAloud() {
        viewModel.toggleReadAloud()
    }

    override fun cycleReadAloudSpeed() {
        viewModel.cycleReadAloudSpeed()
    }

    // Lookup — forward to the shared panel view-model with the block's context.
    override fun selectWord(word: String, blockIndex: Int) {
        // The word goes to the panel with the text of its block as context, so [blockIndex] must
        // be a source block index, not a list item index.
        lookup.selectWord(word, viewModel.contextAt(blockIndex))
    }

    // Hover uses the same block context as selection, so a hovered word and a selected one are
    // looked up alike.
    override fun hoverWord(word: String, blockIndex: Int) {
        lookup.hoverWord(word, viewModel.contextAt(blockIndex))
    }

    // A passage is sent on its own, with no block context.
    override fun selectPassage(passage: String) {
        lookup.selectPassage(passage)
    }

    // Scanned-page rendering — the per-page bitmaps the document view-model resolves.
    override suspend fun pageImage(pageIndex: Int, widthPx: Int): ImageBitmap? =
        viewModel.scannedPages(pageIndex, widthPx)

    // Recognized-word lookup — the word with its surrounding passage as context.
    override fun selectRecognizedWord(word: String, passage: String) {
        // For recognized text, the surrounding passage itself serves as context, because no block
        // index is available.
        lookup.selectWord(word, passage)
    }

    override fun hoverRecognizedWord(word: String, passage: String) {
        lookup.hoverWord(word, passage)
    }

    // Region reading — forwarded to the view-model's region reader.
    override val canReadRegions: Boolean
        get() = viewModel.readRegions.isSupported

    // This getter is read on every access, so support tracks the view-model's current region
    // reader.
    override fun readRegions(pageIndex: Int): List<RecognizedRegion> =
        viewModel.readRegions.on(pageIndex)

    override suspend fun readRegion(pageIndex: Int, region: PageRegion): RegionReading =
        viewModel.readRegions.read(pageIndex, region)
}
