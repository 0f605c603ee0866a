package eu.calrenex.kmp.document.ui.reader

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.ui.lookuptext.LookupBoxes
import eu.calrenex.kmp.dictionary.ui.lookuptext.LookupTextMarks
import eu.calrenex.kmp.dictionary.ui.lookuptext.lookupWordBox
import eu.calrenex.kmp.document.domain.parsing.PageRegion
import eu.calrenex.kmp.document.domain.parsing.RegionReading
import eu.calrenex.kmp.document.ui.generated.resources.Res
import eu.calrenex.kmp.document.ui.generated.resources.reading_scan_page_unavailable
import eu.calrenex.kmp.document.ui.generated.resources.reading_scan_region_failed
import eu.calrenex.kmp.document.ui.generated.resources.reading_scan_region_reading
import eu.calrenex.kmp.document.ui.generated.resources.reading_scan_region_unreadable
import eu.calrenex.kmp.document.ui.generated.resources.reading_scan_region_unsupported
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * Placeholder proportions only; the shown image takes its height from the bitmap itself.
 */
private const val PAGE_ASPECT_RATIO = 0.7072136f

/**
 * One rendered page standing in for its text, fit to the reading column
 * and carrying word boxes over which the shared lookup layer (tap,
 * marquee, mouse-over) operates like it does over the text page.
 *
 * It rasterises to the column's width and renders again when that
 * changes, reusing the bitmap meanwhile: the visual transition of a
 * resize is the page getting crisper.
 */
@Composable
fun ScannedPage(
    pageIndex: Int,
    actions: ReaderActions,
    marks: LookupTextMarks,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(modifier.fillMaxWidth()) {
        val widthPx = with(LocalDensity.current) { maxWidth.roundToPx() }
        // Keyed on the page index, so moving to another page drops the old bitmap and failure flag
        // instead of showing them over the wrong page.
        val bitmap = remember(pageIndex) { mutableStateOf<ImageBitmap?>(null) }
        val failed = remember(pageIndex) { mutableStateOf(false) }

        // Keyed on width as well as page, so a resize renders again at the new pixel width; the
        // bitmap state is keyed on page only, so the previous image stays up until the new one
        // arrives.
        LaunchedEffect(pageIndex, widthPx) {
            loadScannedPageImage(widthPx, actions, pageIndex, failed, bitmap)
        }

        val image = bitmap.value
        // Null covers both loading and failure; the failed flag tells them apart.
        if (image == null) {
            PagePlaceholder(failed.value)
        } else {
            // Width is the column; the height follows the page's own
            // proportions, so nothing letterboxes. The overlay matches the
            // image's box exactly and inherits its size.
            Box(Modifier.fillMaxWidth()) {
                Image(
                    bitmap = image,
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Only a source that can read regions puts the lookup
                // layer over the image.
                if (actions.canReadRegions) {
                    // Sized to the image's box, so word box coordinates are laid out in the same
                    // space as the drawn page.
                    ReadablePage(pageIndex, actions, marks, Modifier.matchParentSize())
                }
            }
        }
    }
}

@Composable
private fun ReadablePage(
    pageIndex: Int,
    actions: ReaderActions,
    marks: LookupTextMarks,
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()
    // Read on every recomposition; the word lists below are recomputed only when this returns a
    // different value.
    val regions = actions.readRegions(pageIndex)

    val marquee = remember(pageIndex) { mutableStateOf<PageRegion?>(null) }
    val reading = remember(pageIndex) { mutableStateOf(false) }
    // Failure is reported as what happened, not as emptiness.
    val trouble = remember(pageIndex) { mutableStateOf<RegionReading?>(null) }

    // Each word box is paired with the text of the region it sits in.
    val pageWords = remember(regions) {
        regions.flatMap { region ->
            region.words.map { lookupWordBox(it.text, it.box.toRect()) to region.text }
        }
    }
    val boxes = remember(pageWords) { pageWords.map { it.first } }
    // Word boxes are the map keys, so a word that is equal to one in another region resolves to
    // whichever pair comes last in the list.
    val passageFor = remember(pageWords) { pageWords.toMap() }

    Box(modifier) {
        LookupBoxes(
            words = boxes,
            marks = marks,
            onWordClick = { word ->
                actions.selectRecognizedWord(word.text, passageFor[word].orEmpty())
            },
            onWordHover = { word ->
                word?.let { actions.hoverRecognizedWord(it.text, passageFor[it].orEmpty()) }
            },
            pointerIcon = PointerIcon.Crosshair,
            modifier = Modifier
                .dragForRegion(
                    onChange = { marquee.value = it },
                    onSelected = { drawn ->
                        // A new region starts from a clean notice.
                        trouble.value = null
                        reading.value = true
                        scope.launch {
                            // Launched in this composable's scope, so a reading still in progress
                            // is cancelled when the page leaves composition; nothing here cancels
                            // an earlier region when a new one is drawn.
                            readPageRegion(actions, pageIndex, drawn, reading, trouble)
                        }
                    },
                )
                .drawMarquee(
                    region = { marquee.value },
                    color = ArtyColors.selectedWordHighlight,
                    fill = ArtyColors.selectedPassageHighlight,
                ),
        )

        PageNotice(reading.value, trouble.value, Modifier.align(Alignment.TopCenter))
    }
}

/**
 * Tells the reader that a region is being read, or why reading it
 * failed; shows nothing otherwise.
 */
@Composable
private fun PageNotice(reading: Boolean, trouble: RegionReading?, modifier: Modifier = Modifier) {
    // Reading wins over an old trouble value, and a trouble that is none of these cases shows
    // nothing.
    val text = when {
        reading -> Res.string.reading_scan_region_reading
        trouble is RegionReading.Unreadable -> Res.string.reading_scan_region_unreadable
        trouble is RegionReading.Unsupported -> Res.string.reading_scan_region_unsupported
        trouble is RegionReading.Failed -> Res.string.reading_scan_region_failed
        else -> return
    }
    Box(
        modifier
            .padding(ArtyTheme.spacing.space12)
            .background(ArtyColors.inkSurface, ArtyTheme.shapes.cardSmall)
            .padding(horizontal = ArtyTheme.spacing.space16, vertical = ArtyTheme.spacing.space8),
    ) {
        Text(
            text = stringResource(text),
            color = ArtyColors.onInkSurface,
            style = ArtyTheme.typography.caption,
        )
    }
}

@Composable
private fun PagePlaceholder(failed: Boolean, modifier: Modifier = Modifier) {
    // Holds a page-like shape while there is no bitmap to show.
    Box(
        modifier
            .fillMaxWidth()
            .aspectRatio(PAGE_ASPECT_RATIO)
            .background(ArtyColors.paperBackground),
        contentAlignment = Alignment.Center,
    ) {
        // With no failure the placeholder stays blank, which is also what shows while the first
        // render is loading.
        if (failed) {
            Text(
                text = stringResource(Res.string.reading_scan_page_unavailable),
                style = ArtyTheme.typography.caption,
                color = ArtyColors.mutedText1,
            )
        }
    }
}
