package eu.calrenex.kmp.design.components.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * Maximum width of a settings-shaped body column. A fixed design-token
 * number, not a theme slot.
 */
@PublishedApi
internal val SETTINGS_MAX_WIDTH: Dp = 720.dp

/**
 * Edge length of the leading icon inside interactive rows (e.g. the remove
 * icon in [SecretRow]).
 */
@PublishedApi
internal val ROW_ICON_SIZE: Dp = 20.dp

/**
 * Outline width of settings cards and the separators inside them.
 */
@PublishedApi
internal val CARD_BORDER: Dp = 1.dp

/**
 * Border width of the [SecretRow] row button; same as [CARD_BORDER].
 */
@PublishedApi
internal val ROW_BUTTON_BORDER: Dp = 1.dp

/**
 * Minimum width of a settings [Dropdown] trigger button.
 */
@PublishedApi
internal val DROPDOWN_MIN_WIDTH: Dp = 220.dp

/**
 * Inner horizontal padding of the [Dropdown] menu's content rows. Follows
 * [ArtyTheme.spacing.space16] so it tracks the theme's spacing scale.
 */
@PublishedApi
internal val DROPDOWN_CONTENT_INSET: Dp
    /**
     * A getter rather than a stored value because the theme spacing can only be read inside
     * composition; ReadOnlyComposable lets it be read without creating a group.
     */
    @Composable
    @ReadOnlyComposable
    get() = ArtyTheme.spacing.space16
