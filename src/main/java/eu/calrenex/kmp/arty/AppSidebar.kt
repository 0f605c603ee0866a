/*
 * Draws the app's navigation sidebar as a Compose column whose width animates between a labelled
 * panel and a narrow icon rail. AppSidebar keeps no selection or expansion state of its own: the
 * caller passes the active section, the expanded flag and the update flag, and every click goes
 * back out through onSectionClick, onToggleExpanded or onLogoClick, so the caller has to flip
 * expanded for the toggle to do anything. The upper region stacks the logo over
 * SidebarDestinations, which scrolls the two static item lists and overlays fade hints, while
 * statistics, settings and the toggle stay pinned at the foot.
 */
package eu.calrenex.kmp.arty

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import eu.calrenex.kmp.arty.generated.resources.Res
import eu.calrenex.kmp.arty.generated.resources.nav_collapse
import eu.calrenex.kmp.arty.generated.resources.nav_collapse_menu
import eu.calrenex.kmp.arty.generated.resources.nav_dictionary
import eu.calrenex.kmp.arty.generated.resources.nav_expand_menu
import eu.calrenex.kmp.arty.generated.resources.nav_grammar
import eu.calrenex.kmp.arty.generated.resources.nav_group_practice
import eu.calrenex.kmp.arty.generated.resources.nav_group_words
import eu.calrenex.kmp.arty.generated.resources.nav_listening
import eu.calrenex.kmp.arty.generated.resources.nav_quiz
import eu.calrenex.kmp.arty.generated.resources.nav_reading
import eu.calrenex.kmp.arty.generated.resources.nav_settings
import eu.calrenex.kmp.arty.generated.resources.nav_speaking
import eu.calrenex.kmp.arty.generated.resources.nav_statistics
import eu.calrenex.kmp.arty.generated.resources.nav_vocabulary
import eu.calrenex.kmp.arty.generated.resources.nav_writing
import eu.calrenex.kmp.design.components.molecules.NavItem
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

import org.jetbrains.compose.resources.stringResource

/**
 * Full width of the expanded panel; with 20 dp padding on each side this leaves 208 dp for the
 * logo, eyebrows and labelled items.
 */
private val SIDEBAR_WIDTH = 248.dp

/**
 * Width of the collapsed rail; with 12 dp padding on each side only 54 dp remains, enough for the
 * 38 dp logo tile plus the collapsed logo block's 4 dp padding on each side (46 dp).
 */
private val SIDEBAR_COLLAPSED_WIDTH = 78.dp

private val SIDEBAR_HORIZONTAL_PADDING = 20.dp

private val SIDEBAR_COLLAPSED_HORIZONTAL_PADDING = 12.dp

private val LOGO_TILE_SIZE = 38.dp

private val LOGO_TILE_RADIUS = 10.dp

private val SIDEBAR_TOGGLE_SIZE = 28.dp

/**
 * Duration of the width animation only; padding, alignment and label visibility switch at once
 * when expanded changes.
 */
private const val SIDEBAR_ANIMATION_MILLIS = 220

/** Height of each fading scroll-hint band. */
private val SCROLL_HINT_HEIGHT = 22.dp

private val SCROLL_HINT_ICON_SIZE = 16.dp

/**
 * Shared by the single-letter logo tile and the wordmark beside it, so both render in the same
 * serif face and size.
 */
private val WordmarkStyle =
    TextStyle(
        fontFamily = FontFamily.Serif,
        fontWeight = FontWeight.SemiBold,
        fontSize = 21.sp,
    )

/**
 * Entries of the practice group, shown in list order; statistics and settings are not listed here
 * because AppSidebar renders them separately in the pinned footer.
 */
private val SIDEBAR_ITEMS =
    listOf(
        SidebarItem(SidebarSection.READING, ArtyIcons.reading, Res.string.nav_reading),
        SidebarItem(SidebarSection.SPEAKING, ArtyIcons.speaking, Res.string.nav_speaking),
        SidebarItem(SidebarSection.LISTENING, ArtyIcons.listening, Res.string.nav_listening),
        SidebarItem(SidebarSection.WRITING, ArtyIcons.writing, Res.string.nav_writing),
        SidebarItem(SidebarSection.GRAMMAR, ArtyIcons.grammar, Res.string.nav_grammar),
    )

private val SIDEBAR_WORD_ITEMS =
    listOf(
        SidebarItem(SidebarSection.DICTIONARY, ArtyIcons.dictionary, Res.string.nav_dictionary),
        SidebarItem(SidebarSection.VOCABULARY, ArtyIcons.vocabulary, Res.string.nav_vocabulary),
        SidebarItem(SidebarSection.TRAINING, ArtyIcons.training, Res.string.nav_quiz),
    )

/**
 * Renders the whole sidebar. A null activeSection leaves every item unselected, since each item is
 * marked selected only when its section equals activeSection.
 */
@Composable
internal fun AppSidebar(
    activeSection: SidebarSection?,
    expanded: Boolean,
    updateAvailable: Boolean,
    onToggleExpanded: () -> Unit,
    onLogoClick: () -> Unit,
    onSectionClick: (SidebarSection) -> Unit,
    modifier: Modifier = Modifier,
) {
    val targetWidth = if (expanded) SIDEBAR_WIDTH else SIDEBAR_COLLAPSED_WIDTH
    // Animates toward targetWidth whenever expanded flips, for example easing from 248 dp to 78 dp
    // over 220 ms; a flip mid-animation retargets from the current width.
    val animatedWidth by
        animateDpAsState(
            targetValue = targetWidth,
            animationSpec = tween(SIDEBAR_ANIMATION_MILLIS),
            label = "sidebarWidth",
        )
    // Centres the logo and destination items in the narrow rail and left-aligns them in the open
    // panel.
    val itemAlignment = if (expanded) Alignment.Start else Alignment.CenterHorizontally

    // clipToBounds sits after the background and before the padding, so while the width shrinks,
    // labels still laid out wider than the animated width are cut at the sidebar edge instead of
    // drawing over the neighbouring content.
    Column(
        modifier =
            modifier
                .width(animatedWidth)
                .fillMaxHeight()
                .background(ArtyColors.inkSurface)
                .clipToBounds()
                .padding(
                    horizontal = if (expanded) SIDEBAR_HORIZONTAL_PADDING else SIDEBAR_COLLAPSED_HORIZONTAL_PADDING,
                    vertical = ArtyTheme.spacing.space28,
                ),
        horizontalAlignment = itemAlignment,
    ) {
        // Weight 1f makes this upper column take all height the footer leaves over, which pins the
        // footer to the bottom edge.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = itemAlignment,
        ) {
            // Practice destinations are scrollable and take all leftover
            // height so the trailing block stays pinned to the bottom.
            LogoBlock(expanded = expanded, onClick = onLogoClick)

            Spacer(Modifier.size(ArtyTheme.spacing.space32))

            // Giving the destinations weight 1f inside the upper column bounds their height, so
            // verticalScroll has a finite viewport and scrolls instead of growing.
            SidebarDestinations(
                activeSection = activeSection,
                expanded = expanded,
                onSectionClick = onSectionClick,
                modifier = Modifier.weight(1f),
            )
        }

        // Update status, statistics, settings and the menu toggle at the foot of
        // the sidebar.
        Column(
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
            horizontalAlignment = Alignment.Start,
        ) {
            NavItem(
                icon = ArtyIcons.statistics,
                label = stringResource(Res.string.nav_statistics),
                selected = activeSection == SidebarSection.STATISTICS,
                onClick = { onSectionClick(SidebarSection.STATISTICS) },
                showLabel = expanded,
            )
            // The badge flag is forwarded only to the settings item; no other entry receives
            // updateAvailable.
            NavItem(
                icon = ArtyIcons.settings,
                label = stringResource(Res.string.nav_settings),
                selected = activeSection == SidebarSection.SETTINGS,
                onClick = { onSectionClick(SidebarSection.SETTINGS) },
                showLabel = expanded,
                badge = updateAvailable,
            )
            SidebarToggle(
                expanded = expanded,
                onClick = onToggleExpanded,
            )
        }
    }
}

/**
 * The Practice and Words groups, scrollable so the sidebar keeps working on a
 * short window. A soft gradient band fades over whichever edge still has
 * content above or below, so hidden destinations are never silently cut off.
 */
@Composable
private fun SidebarDestinations(
    activeSection: SidebarSection?,
    expanded: Boolean,
    onSectionClick: (SidebarSection) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered here so both scroll hints read the same position as the scrolling column.
    val scrollState = rememberScrollState()
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.verticalScroll(scrollState),
            horizontalAlignment = if (expanded) Alignment.Start else Alignment.CenterHorizontally,
        ) {
            SidebarGroup(
                eyebrow = stringResource(Res.string.nav_group_practice),
                items = SIDEBAR_ITEMS,
                activeSection = activeSection,
                expanded = expanded,
                onSectionClick = onSectionClick,
            )
            // When collapsed the groups lose their eyebrow labels, so a larger gap (space22
            // instead of space12) alone separates the practice and words groups.
            Spacer(
                Modifier.size(
                    if (expanded) {
                        ArtyTheme.spacing.space12
                    } else {
                        ArtyTheme.spacing.space22
                    },
                ),
            )
            SidebarGroup(
                eyebrow = stringResource(Res.string.nav_group_words),
                items = SIDEBAR_WORD_ITEMS,
                activeSection = activeSection,
                expanded = expanded,
                onSectionClick = onSectionClick,
            )
        }

        // Only the edge that still has content is drawn, so fully-visible
        // content stays unobscured.
        ScrollHint(visible = scrollState.canScrollBackward, towardsTop = true)
        // Both hints are declared after the column inside the Box, so they are drawn on top of it;
        // canScrollBackward is true once the list has scrolled down from the top, canScrollForward
        // while content remains below the viewport.
        ScrollHint(visible = scrollState.canScrollForward, towardsTop = false)
    }
}

/**
 * Fading hint band over the top or bottom edge of the scrollable destinations,
 * shown only while there is more content in that direction.
 */
@Composable
private fun BoxScope.ScrollHint(
    visible: Boolean,
    towardsTop: Boolean,
) {
    // Returns before emitting anything, so a hidden hint takes no space and draws nothing.
    if (!visible) return
    // The gradient's opaque end uses the same colour as the sidebar background, so the band blends
    // into the panel at the edge and fades to transparent toward the content.
    val solid = ArtyColors.inkSurface
    Box(
        modifier =
            Modifier
                .align(if (towardsTop) Alignment.TopCenter else Alignment.BottomCenter)
                .fillMaxWidth()
                .height(SCROLL_HINT_HEIGHT)
                .background(
                    Brush.verticalGradient(
                        if (towardsTop) {
                            // Top band: solid at the top edge, clearing downward; the bottom band
                            // reverses the order so its solid end lies at the bottom edge.
                            listOf(solid, Color.Transparent)
                        } else {
                            listOf(Color.Transparent, solid)
                        },
                    ),
                ),
        contentAlignment = Alignment.Center,
    ) {
        // The arrow is marked decorative with a null contentDescription; it only repeats what the
        // fade already shows.
        Icon(
            imageVector = if (towardsTop) ArtyIcons.scrollUp else ArtyIcons.scrollDown,
            contentDescription = null,
            modifier = Modifier.size(SCROLL_HINT_ICON_SIZE),
            tint = ArtyColors.mutedText5,
        )
    }
}

/** One navigation group: an eyebrow label above its sidebar items. */
@Composable
private fun SidebarGroup(
    eyebrow: String,
    items: List<SidebarItem>,
    activeSection: SidebarSection?,
    expanded: Boolean,
    onSectionClick: (SidebarSection) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
        horizontalAlignment = Alignment.Start,
    ) {
        // The eyebrow is omitted when collapsed: icons rail without section
        // labels.
        if (expanded) {
            SidebarEyebrow(eyebrow)
        }

        // Every item passes showLabel = expanded, so in the collapsed rail the same items appear
        // without text, and each click reports that item's own section.
        items.forEach { item ->
            NavItem(
                icon = item.icon,
                label = stringResource(item.label),
                selected = activeSection == item.section,
                onClick = { onSectionClick(item.section) },
                showLabel = expanded,
            )
        }
    }
}

/**
 * Row that flips the expanded state through onClick. Its content description names the action the
 * click performs, and the visible text, shown only when expanded, is always the collapse label,
 * because collapsing is the only action available from that state.
 */
@Composable
private fun SidebarToggle(
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clip comes before clickable so the press feedback is bounded by the navItem shape, and
    // padding comes after clickable so the padded area also accepts taps.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(ArtyTheme.shapes.navItem)
                .clickable(onClick = onClick)
                .padding(
                    horizontal = ArtyTheme.spacing.space14,
                    vertical = ArtyTheme.spacing.space8,
                ),
        horizontalArrangement = if (expanded) Arrangement.Start else Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon's direction previews the state the toggle switches to.
        Icon(
            imageVector = if (expanded) ArtyIcons.collapsePanel else ArtyIcons.expandPanel,
            contentDescription =
                if (expanded) {
                    stringResource(Res.string.nav_collapse_menu)
                } else {
                    stringResource(Res.string.nav_expand_menu)
                },
            modifier = Modifier.size(SIDEBAR_TOGGLE_SIZE),
            tint = ArtyColors.mutedText5,
        )
        if (expanded) {
            Text(
                text = stringResource(Res.string.nav_collapse),
                modifier = Modifier.padding(start = ArtyTheme.spacing.space12),
                color = ArtyColors.mutedText5,
                maxLines = 1,
                style = ArtyTheme.typography.body,
            )
        }
    }
}

/**
 * Clickable logo row: a gold tile holding the single-letter mark, followed by the wordmark only
 * while expanded. Collapsed, the row centres the tile and narrows its horizontal padding from
 * space8 to space4 so it fits the rail.
 */
@Composable
private fun LogoBlock(
    expanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With the collapsed rail's 54 dp content width, 4 dp padding on each side around the 38 dp
    // tile uses 46 dp; the expanded value applies only when the 208 dp width is available.
    val horizontalPadding = if (expanded) ArtyTheme.spacing.space8 else ArtyTheme.spacing.space4
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(ArtyTheme.shapes.navItem)
                .clickable(onClick = onClick)
                .padding(
                    horizontal = horizontalPadding,
                    vertical = ArtyTheme.spacing.space8,
                ),
        horizontalArrangement =
            if (expanded) {
                // spacedBy supplies the gap between tile and wordmark; the collapsed branch
                // centres a row that holds only the tile.
                Arrangement.spacedBy(ArtyTheme.spacing.space12)
            } else {
                Arrangement.Center
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .size(LOGO_TILE_SIZE)
                    .background(
                        color = ArtyColors.goldAccent,
                        shape = RoundedCornerShape(LOGO_TILE_RADIUS),
                    ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "A",
                color = ArtyColors.inkSurface,
                style = WordmarkStyle,
            )
        }
        if (expanded) {
            Text(
                text = "Arty",
                color = ArtyColors.onInkSurface,
                maxLines = 1,
                style = WordmarkStyle,
            )
        }
    }
}

/**
 * Group heading shown above each destination group in the expanded panel; the text is upper-cased
 * here, so callers pass the string resource unchanged.
 */
@Composable
private fun SidebarEyebrow(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text.uppercase(),
        modifier =
            modifier.padding(
                horizontal = ArtyTheme.spacing.space4,
                vertical = ArtyTheme.spacing.space8,
            ),
        color = ArtyColors.mutedText2,
        style = ArtyTheme.typography.eyebrow,
    )
}
