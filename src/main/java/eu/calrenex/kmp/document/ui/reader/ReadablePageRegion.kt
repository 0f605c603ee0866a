package eu.calrenex.kmp.document.ui.reader

import androidx.compose.runtime.MutableState
import eu.calrenex.kmp.document.domain.parsing.PageRegion
import eu.calrenex.kmp.document.domain.parsing.RegionReading

/**
 * Reads one page-relative rectangle and, when a passage has been read, selects its text.
 * Anything other than a successful read is kept as trouble; the reading flag is cleared either way.
 */
internal suspend fun readPageRegion(
    actions: ReaderActions,
    pageIndex: Int,
    region: PageRegion,
    reading: MutableState<Boolean>,
    trouble: MutableState<RegionReading?>,
) {
    val result = actions.readRegion(pageIndex, region)
    // The flag is cleared before the passage is selected, so a failing selection cannot leave the
    // reader stuck in the reading state.
    reading.value = false
    // A successful read clears any earlier trouble, while every other result replaces it.
    trouble.value = result.takeIf { it !is RegionReading.Read }
    if (result is RegionReading.Read) actions.selectPassage(result.region.text)
}
