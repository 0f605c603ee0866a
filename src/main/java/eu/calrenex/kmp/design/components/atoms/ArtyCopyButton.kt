package eu.calrenex.kmp.design.components.atoms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.components.generated.resources.Res
import eu.calrenex.kmp.design.components.generated.resources.arty_copied
import eu.calrenex.kmp.design.components.generated.resources.arty_copy
import eu.calrenex.kmp.design.components.platform.rememberClipboardWriter
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.stringResource

private val COPY_BUTTON_SIZE = 32.dp
private val COPY_ICON_SIZE = 16.dp

/** How long the confirmed "Copied" state is held before reverting to the idle copy action. */
private const val COPIED_FOR_MS = 1_600L

/**
 * A copy action that writes [text] to the system clipboard and confirms it.
 *
 * Stateful convenience over [ArtyIconButton]: tapping writes the text and swaps the icon/label to
 * a transient "Copied" confirmation for a moment before reverting. The caller supplies
 * only the text; the clipboard write and the confirm-then-revert behaviour are the kit's, so every
 * copy affordance in the app behaves identically.
 *
 * @param prominent a full [ArtyIconButton] (a command button on a page);
 *   otherwise a quieter muted glyph that sits in a row and warms to `goldTextDeep` once copied.
 * @param contentDescription idle accessibility label; defaults to the localised "Copy". Once copied it switches
 *   to the localised "Copied" confirmation.
 */
@Composable
public fun ArtyCopyButton(
  text: String,
  modifier: Modifier = Modifier,
  contentDescription: String? = null,
  prominent: Boolean = false,
) {
  // The confirmation state is reset whenever the text changes. The effect is keyed on `copied`,
  // so entering the confirmed state starts the revert timer.
  var copied by remember(text) { mutableStateOf(false) }
  // Keying the effect on `copied` means a second tap while already confirmed sets no new value, so
  // the running 1 600 ms timer is not restarted; the flag reverts 1.6 s after the first tap.
  LaunchedEffect(copied) {
    if (copied) {
      delay(COPIED_FOR_MS)
      copied = false
    }
  }
  // Obtained on every composition path, before the `prominent` branch, so both treatments share
  // the same writer and the same `copied` state.
  val copy = rememberClipboardWriter()
  // When no caller label is given, fall back to the localised key rather than a literal, so the
  // icon-only copy buttons are translatable; a caller-supplied `label` still wins.
  val idleLabel = contentDescription ?: stringResource(Res.string.arty_copy)
  // Recomposes to the "Copied" string only while `copied` is true, so assistive tech hears the
  // confirmation for the same 1.6 s the icon shows.
  val accessibilityLabel = if (copied) stringResource(Res.string.arty_copied) else idleLabel
  val icon = if (copied) ArtyIcons.copied else ArtyIcons.copy
  val onClick = {
    copy(text)
    copied = true
  }
  // Both branches read the same `icon`, `accessibilityLabel` and `onClick`, so the
  // confirm-then-revert behaviour is identical; only the visual treatment differs.
  if (prominent) {
    ArtyIconButton(
      icon = icon,
      contentDescription = accessibilityLabel,
      onClick = onClick,
      modifier = modifier,
      enabled = text.isNotBlank(),
    )
    // Early return keeps the quiet treatment from also composing beneath the prominent button.
    return
  }
  // Quiet by default: a muted glyph that warms to goldTextDeep once confirmed, so a column of
  // copy buttons in a page isn't a wall of circles.
  val tint = if (copied) ArtyColors.goldTextDeep else ArtyColors.mutedText1
  QuietCopyButton(
    icon = icon,
    contentDescription = accessibilityLabel,
    tint = tint,
    enabled = text.isNotBlank(),
    onClick = onClick,
    modifier = modifier,
  )
}

/**
 * The quiet (non-prominent) copy treatment: a small glyph centred in a transparent, pill-shaped,
 * clickable surface, so a row of content copy buttons reads as supporting metadata.
 */
@Composable
private fun QuietCopyButton(
  icon: ImageVector,
  contentDescription: String,
  tint: Color,
  onClick: () -> Unit,
  enabled: Boolean,
  modifier: Modifier = Modifier,
) {
  // The clip runs before `clickable`, so the press ripple is bounded by the pill rather than the
  // 32 dp square.
  Surface(
    modifier =
      modifier
        .size(COPY_BUTTON_SIZE)
        .clip(ArtyTheme.shapes.pill)
        .clickable(enabled = enabled, onClick = onClick),
    shape = ArtyTheme.shapes.pill,
    color = Color.Transparent,
  ) {
    // Centres the 16 dp glyph in the 32 dp surface, leaving 8 dp on each side as the touch area.
    Box(contentAlignment = Alignment.Center) {
      // Icon-only glyph: named for assistive tech (the enclosing clickable is a11y-merged, so this
      // name becomes the node's accessibility label), never read as decoration.
      Icon(
        imageVector = icon,
        contentDescription = contentDescription,
        modifier = Modifier.size(COPY_ICON_SIZE),
        tint = tint,
      )
    }
  }
}

@Preview
@Composable
private fun ArtyCopyButtonPreview() {
  ArtyTheme {
    // A blank `text` would disable either variant, so a non-blank sample is needed for both to
    // render as tappable.
    ArtyCopyButton(text = "https://api.example/v1/key", prominent = true)
    Spacer(Modifier.height(8.dp))
    ArtyCopyButton(text = "https://api.example/v1/key")
  }
}
