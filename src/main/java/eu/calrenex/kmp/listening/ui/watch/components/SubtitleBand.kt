package eu.calrenex.kmp.listening.ui.watch.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.ui.lookuptext.LookupText
import eu.calrenex.kmp.dictionary.ui.lookuptext.LookupTextMarks
import eu.calrenex.kmp.dictionary.ui.lookuptext.lookupTextStyles
import eu.calrenex.kmp.listening.ui.watch.SubtitleSize

/**
 * Applied outside the clip, so the rounded band keeps this gap from the edges of its container.
 */
private val SUBTITLE_OVERLAY_INSET = 12.dp

// The fullscreen overlay: the watched subtitle sits in a rounded dark band of
// ~72% alpha, with a slightly lighter band and gold background behind the
// hovered/selected word. The scrim's 72% alpha is derived inline from
// `inkSurface`.
private const val SUBTITLE_SCRIM_ALPHA = 0.72f
/**
 * Hover tints with the text colour and selection with gold at a higher alpha, so a selected word
 * stays distinct from a merely hovered one.
 */
private const val SUBTITLE_HOVER_ALPHA = 0.22f
private const val SUBTITLE_SELECTED_ALPHA = 0.34f

/**
 * The fullscreen subtitle overlay: the current cue, rendered through the
 * [LookupText] primitive so its words and phrases are tappable.
 *
 * It is positioned by the caller; the band carries its own tinted background.
 *
 * [size] sets the overlay's font size. [savedLemmas], [line], [selectedLemma]
 * and the tap handlers are passed on to the lookup text.
 */
@Composable
internal fun SubtitleBand(
  line: String,
  size: SubtitleSize,
  savedLemmas: Set<String>,
  onSelectWord: (word: String, sentence: String) -> Unit,
  onSelectPhrase: (phrase: String) -> Unit,
  modifier: Modifier = Modifier,
  selectedLemma: String? = null,
) {
  // With no cue, nothing is drawn at all, so no empty scrim is left over the video.
  if (line.isEmpty()) return
  // A stable per-line tap handler, keyed on the tap callback and the cue.
  val onWord = remember(onSelectWord, line) { { word: String -> onSelectWord(word, line) } }
  // Order matters here. The first padding insets the band from its surroundings. The clip comes
  // before the background so the scrim takes the rounded shape. The inner padding sits inside the
  // tap-consuming area.
  Box(
    modifier =
      modifier
        .fillMaxWidth()
        .padding(SUBTITLE_OVERLAY_INSET)
        .clip(ArtyTheme.shapes.cardSmall)
        .background(ArtyColors.inkSurface.copy(alpha = SUBTITLE_SCRIM_ALPHA))
        // Consume taps on the band itself (gaps between words, the inset, …)
        // so they don't fall through to what lies behind it.
        .pointerInput(Unit) { detectTapGestures(onTap = {}) }
        .padding(
          horizontal = ArtyTheme.spacing.space16,
          vertical = ArtyTheme.spacing.space12,
        ),
    contentAlignment = Alignment.Center,
  ) {
    LookupText(
      text = line,
      onWordClick = onWord,
      onPhraseSelect = onSelectPhrase,
      style = ArtyTheme.typography.readingBody.copy(fontSize = size.fontSizeSp.sp),
      color = ArtyColors.onInkSurface,
      textAlign = TextAlign.Center,
      marks =
        LookupTextMarks(
          savedLemmas = savedLemmas,
          selectedLemma = selectedLemma,
          // Gold on the video band; the hover band is only slightly lighter
          // than the scrim, the selected word gold-filled.
          styles =
            lookupTextStyles(
              saved = SpanStyle(color = ArtyColors.goldAccent),
              hovered =
                SpanStyle(background = ArtyColors.onInkSurface.copy(alpha = SUBTITLE_HOVER_ALPHA)),
              selected =
                SpanStyle(background = ArtyColors.goldAccent.copy(alpha = SUBTITLE_SELECTED_ALPHA)),
            ),
        ),
    )
  }
}

/**
 * A wide canvas, since the band fills whatever width it is given.
 */
@Preview(widthDp = 1440)
@Composable
private fun SubtitleBandPreview() {
  ArtyTheme {
    // "running" is both saved and selected here, so the preview shows both marks on one word.
    SubtitleBand(
      line = "The fox was running through the forest when it saw the signal.",
      size = SubtitleSize.MEDIUM,
      savedLemmas = setOf("running", "Saída"),
      selectedLemma = "running",
      onSelectWord = { _, _ -> },
      onSelectPhrase = {},
    )
  }
}

/**
 * The largest size with no saved or selected words shows the plain band alone.
 */
@Preview(widthDp = 1440)
@Composable
private fun SubtitleBandLargePreview() {
  ArtyTheme {
    SubtitleBand(
      line = "There is a safe exit at the rear of the train.",
      size = SubtitleSize.HUGEST,
      savedLemmas = emptySet(),
      onSelectWord = { _, _ -> },
      onSelectPhrase = {},
    )
  }
}
