/*
 * Renders a collapsible table-of-contents side panel for a reading view. DocumentOutlinePanel
 * animates its width, works out which entry is active from a lazily read block index, and always
 * shows a header; rows are composed only while expanded. The caller owns the expanded flag:
 * tapping the header only calls onToggleExpanded. Each row takes its highlight, indentation and
 * label from one entry, and outlineEntryTitle supplies fallback text for blank titles.
 */
package eu.calrenex.kmp.document.ui.document.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource

import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.document.domain.rendering.ReadingOutlineEntry
import eu.calrenex.kmp.document.ui.HAIRLINE_BORDER_WIDTH
import eu.calrenex.kmp.document.ui.PREVIEW_OUTLINE
import eu.calrenex.kmp.document.ui.generated.resources.Res
import eu.calrenex.kmp.document.ui.generated.resources.document_outline_untitled
import eu.calrenex.kmp.document.ui.generated.resources.reading_contents
import eu.calrenex.kmp.document.ui.generated.resources.reading_hide_contents
import eu.calrenex.kmp.document.ui.generated.resources.reading_page
import eu.calrenex.kmp.document.ui.generated.resources.reading_show_contents

private val OUTLINE_WIDTH = 260.dp
private val OUTLINE_COLLAPSED_WIDTH = 52.dp
/**
 * Multiplied by ReadingOutlineEntry.level, so a level-0 row gets no extra indent.
 */
private val OUTLINE_INDENT_PER_LEVEL = 12.dp
private const val OUTLINE_ANIMATION_MILLIS = 220

/**
 * Outline panel that is 52dp wide when collapsed (icon only) or 260dp wide when expanded,
 * drawn on the `warmTintSand` background, with its width animated over 220ms. Rows are
 * indented 12dp per nesting level; entries with a blank title fall back to a page label or
 * the `document_outline_untitled` string resource.
 */
@Composable
public fun DocumentOutlinePanel(
  outline: List<ReadingOutlineEntry>,
  expanded: Boolean,
  activeBlockIndex: () -> Int,
  onToggleExpanded: () -> Unit,
  onEntryClick: (ReadingOutlineEntry) -> Unit,
  modifier: Modifier = Modifier,
) {
  val width by animateDpAsState(
    targetValue = if (expanded) OUTLINE_WIDTH else OUTLINE_COLLAPSED_WIDTH,
    animationSpec = tween(durationMillis = OUTLINE_ANIMATION_MILLIS),
    label = "outlineWidth",
  )
  // Active entry = the last entry whose `blockIndex` is `<=` the current active block index.
  val activeEntry by remember(outline, activeBlockIndex) {
    // Calling activeBlockIndex() inside derivedStateOf makes this state update only when the
    // chosen entry changes, not on every change of the index. For example, with entries at
    // blockIndex 0, 3 and 7 and an active index of 5, the entry at 3 is chosen. With an active
    // index below every entry's blockIndex, the result is null and no row is highlighted.
    derivedStateOf { outline.lastOrNull { it.blockIndex <= activeBlockIndex() } }
  }
  val borderColor = ArtyColors.hairlineBorder

  // clipToBounds hides content that lays out wider than the current animated width. Because
  // drawBehind comes after it, only the inner half of the stroke centred on the right edge shows.
  Column(
    modifier =
      modifier
        .width(width)
        .fillMaxHeight()
        .background(ArtyColors.warmTintSand)
        .clipToBounds()
        .drawBehind {
          // Hairline along the panel's right edge.
          drawLine(
            color = borderColor,
            start = Offset(size.width, 0f),
            end = Offset(size.width, size.height),
            strokeWidth = HAIRLINE_BORDER_WIDTH.toPx(),
          )
        },
  ) {
    // The header is always composed, so the toggle stays reachable when collapsed. The count is
    // outline.size, which includes nested entries.
    OutlineHeader(
      expanded = expanded,
      count = outline.size,
      onToggleExpanded = onToggleExpanded,
    )
    // When collapsed, the LazyColumn leaves composition entirely, so its internally remembered
    // scroll position is lost and reopening starts at the top.
    if (expanded) {
      LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(bottom = ArtyTheme.spacing.space22),
      ) {
        // The key joins position, blockIndex and title (for example "2:14:Methods"). This keeps
        // keys unique even when titles or block indices repeat, but inserting an entry shifts the
        // keys of every later row.
        itemsIndexed(
          items = outline,
          key = { index, entry -> "$index:${entry.blockIndex}:${entry.title}" },
        ) { _, entry ->
          OutlineRow(
            entry = entry,
            isActive = entry === activeEntry,
            onClick = { onEntryClick(entry) },
          )
        }
      }
    }
  }
}

@Composable
private fun OutlineHeader(
  expanded: Boolean,
  count: Int,
  onToggleExpanded: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // clickable is applied before padding, so the whole padded area is the tap target.
  Row(
    modifier =
      modifier
        .fillMaxWidth()
        .clickable(onClick = onToggleExpanded)
        .padding(
          horizontal = ArtyTheme.spacing.space14,
          vertical = ArtyTheme.spacing.space22,
        ),
    horizontalArrangement = if (expanded) Arrangement.Start else Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The content description names the action the tap will perform, not the panel's current
    // state.
    Icon(
      imageVector = if (expanded) ArtyIcons.collapsePanel else ArtyIcons.outline,
      contentDescription =
        stringResource(
          if (expanded) Res.string.reading_hide_contents else Res.string.reading_show_contents,
        ),
      modifier = Modifier.size(20.dp),
      tint = ArtyColors.mutedText3,
    )
    if (expanded) {
      // weight(1f) takes the remaining space, which pushes the count to the row's end.
      Text(
        text = stringResource(Res.string.reading_contents),
        modifier = Modifier.padding(start = ArtyTheme.spacing.space8).weight(1f),
        color = ArtyColors.mutedText3,
        maxLines = 1,
        style = ArtyTheme.typography.eyebrow,
      )
      Text(
        text = count.toString(),
        color = ArtyColors.mutedText1,
        style = ArtyTheme.typography.eyebrow,
      )
    }
  }
}

@Composable
private fun OutlineRow(
  entry: ReadingOutlineEntry,
  isActive: Boolean,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Active rows also switch text colour and font weight below.
  val containerColor = if (isActive) ArtyColors.warmTintGold else Color.Transparent
  // Start padding grows with level: a level-2 entry gets space14 plus 24dp.
  Row(
    modifier =
      modifier
        .fillMaxWidth()
        .background(containerColor)
        .clickable(onClick = onClick)
        .padding(
          start = ArtyTheme.spacing.space14 + OUTLINE_INDENT_PER_LEVEL * entry.level,
          end = ArtyTheme.spacing.space14,
          top = ArtyTheme.spacing.space8,
          bottom = ArtyTheme.spacing.space8,
        ),
    horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = outlineEntryTitle(entry),
      modifier = Modifier.weight(1f),
      color = if (isActive) ArtyColors.goldTextDeep else ArtyColors.mutedText3,
      fontWeight = if (isActive) FontWeight.SemiBold else FontWeight.Normal,
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
      style = ArtyTheme.typography.caption,
    )
    val pageNumber = entry.pageNumber
    // The page number shows only beside a real title; for a blank title it is already part of the
    // fallback label, so it is not shown twice.
    if (pageNumber != null && entry.title.isNotBlank()) {
      Text(
        text = pageNumber.toString(),
        color = ArtyColors.mutedText1,
        maxLines = 1,
        style = ArtyTheme.typography.eyebrow,
      )
    }
  }
}

/**
 * Composable because stringResource needs a composition. ifBlank also treats whitespace-only
 * titles as blank. For example, title " " with pageNumber 4 gives reading_page formatted with 4,
 * and with a null pageNumber it gives document_outline_untitled.
 */
@Composable
private fun outlineEntryTitle(entry: ReadingOutlineEntry): String =
  entry.title.ifBlank {
    entry.pageNumber?.let { stringResource(Res.string.reading_page, it) }
      ?: stringResource(Res.string.document_outline_untitled)
  }

/**
 * Expanded preview with the active index fixed at 1, showing the highlighted row.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DocumentOutlinePanelPreview() {
  ArtyTheme {
    // The fixed-height Row gives the panel's fillMaxHeight a bounded 720dp to fill.
    Row(modifier = Modifier.fillMaxWidth().height(720.dp)) {
      DocumentOutlinePanel(
        outline = PREVIEW_OUTLINE,
        expanded = true,
        activeBlockIndex = { 1 },
        onToggleExpanded = {},
        onEntryClick = {},
      )
    }
  }
}

/**
 * Collapsed preview: only the header icon renders, since rows are not composed.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DocumentOutlinePanelCollapsedPreview() {
  ArtyTheme {
    Row(modifier = Modifier.fillMaxWidth().height(720.dp)) {
      DocumentOutlinePanel(
        outline = PREVIEW_OUTLINE,
        expanded = false,
        activeBlockIndex = { 1 },
        onToggleExpanded = {},
        onEntryClick = {},
      )
    }
  }
}
