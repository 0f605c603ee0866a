package eu.calrenex.kmp.document.ui.reader

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

/**
 * Renders one page to a bitmap of the given on-screen width. Nothing is done while the width
 * is not yet known; a missing bitmap marks the page as failed and keeps the previous one.
 */
internal suspend fun loadScannedPageImage(
    widthPx: Int,
    actions: ReaderActions,
    pageIndex: Int,
    failed: MutableState<Boolean>,
    page: MutableState<ImageBitmap?>,
) {
    // A zero width means layout has not measured the page yet, so no render is requested.
    if (widthPx <= 0) return
    val drawn = actions.pageImage(pageIndex, widthPx)
    // A later successful render resets the failure flag, so a retry can recover the page.
    failed.value = drawn == null
    if (drawn != null) page.value = drawn
}
