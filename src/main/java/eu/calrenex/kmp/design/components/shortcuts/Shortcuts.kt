package eu.calrenex.kmp.design.components.shortcuts

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

/**
 * Moves the badge 8dp right of the top-end corner and, with the offset below, 10dp above it, so it
 * overhangs the wrapped component instead of covering it.
 */
private val HINT_OFFSET_X = 8.dp
private val HINT_OFFSET_Y = (-10).dp

/**
 * Whether the nearest [ShortcutHost] is currently showing shortcut hints.
 */
public val LocalShortcutHintsVisible: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }

/**
 * The [ShortcutRegistry] of the nearest [ShortcutHost].
 */
public val LocalShortcutRegistry: ProvidableCompositionLocal<ShortcutRegistry> =
    staticCompositionLocalOf { ShortcutRegistry() }

/**
 * Makes shortcuts available to the surrounding UI.
 *
 * A **shortcut** is a key combination the user can press (anywhere inside [content], while this host is focused)
 * to trigger an app action. This host:
 *
 * - Creates a single [ShortcutRegistry] for its subtree.
 * - Links a [focusRequester] so key events are routed into [content].
 * - Fires the matching registered action when a key combination is pressed.
 * - Shows contextual [ShortcutBadge] hints over components with attached shortcuts **only** while **Ctrl** is held
 *   (application shows shortcut hints).
 *
 * Components opt-in via [ShortcutAction]. Under the hood they call [RegisterShortcut], which
 * registers into the host’s registry via [LocalShortcutRegistry].
 *
 * @param modifier The [Modifier] to be applied to the host container.
 * @param content The content where shortcuts are live. Each [ShortcutAction] inside it registers its own shortcut.
 */
@Composable
public fun ShortcutHost(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // One registry per host, kept across recompositions so registrations made by children are not
    // lost.
    val registry = remember { ShortcutRegistry() }
    val focusRequester = remember { FocusRequester() }
    // Held as state so that toggling Ctrl recomposes content with the new
    // LocalShortcutHintsVisible value.
    val ctrlPressed = remember { mutableStateOf(false) }

    Box(
        modifier = modifier
            .focusRequester(focusRequester)
            .focusable()
            .onPreviewKeyEvent { event ->
                ctrlPressed.value = event.isCtrlPressed
                // The Ctrl state is updated on every key event, including key releases, before
                // matching. This is how hints disappear when Ctrl is let go. The returned Boolean
                // consumes the event only when an action fired.
                triggers(event, registry)
            },
    ) {
        // Both locals are static, so a change to the hint flag recomposes the whole content
        // subtree. This happens only when Ctrl is pressed or released.
        CompositionLocalProvider(
            LocalShortcutHintsVisible provides ctrlPressed.value,
            LocalShortcutRegistry provides registry,
            content = content,
        )
    }

    // Auto-grab focus when the host mounts so Ctrl events flow in without a manual click
    LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
}

private fun triggers(
    event: KeyEvent,
    registry: ShortcutRegistry,
): Boolean {
    // Only key-down counts, so one press fires the action once and its key-up is not matched a
    // second time.
    if (event.type != KeyEventType.KeyDown) return false
    // Plain keys without Ctrl pass through to content untouched, which keeps typing in text fields
    // working.
    if (!event.isCtrlPressed) return false
    return registry.trigger(event.key)
}

/**
 * A convenience wrapper that **registers a shortcut and overlays its hint badge** on top of [content].
 *
 * This is the declarative API intended for most UI sites:
 *
 * ```
 * ShortcutAction(
 *   shortcut = ShortcutKey(Key.S, "S"),
 *   onTrigger = onSave,
 * ) {
 *   SaveButton()
 * }
 * ```
 *
 * @param shortcut The shortcut key combination to register for this node. The [ShortcutKey.hint] is used as the rendered text.
 * @param onTrigger Lambda invoked when the keyboard shortcut is pressed.
 * @param modifier The [Modifier] to be applied to the root container of the shortcut wrapper.
 * @param enabled Whether the shortcut is registered and triggerable; hints are only drawn when `true`.
 * @param content The content composable to wrap.
 */
@Composable
public fun ShortcutAction(
    shortcut: ShortcutKey,
    onTrigger: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    RegisterShortcut(
        shortcut = shortcut,
        onTrigger = onTrigger,
        enabled = enabled,
    )
    Box(modifier = modifier) {
        content()
        // Show a badge if the shortcut is enabled and ShortcutHost is currently rendering shortcut hints
        if (enabled && LocalShortcutHintsVisible.current) {
            // Drawn after content inside the same Box, so the badge sits above the wrapped
            // component.
            ShortcutBadge(
                hint = shortcut.hint,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(HINT_OFFSET_X, HINT_OFFSET_Y),
            )
        }
    }
}

/**
 * A function to **register** a shortcut into the nearest [ShortcutHost].
 *
 * Use this where you *cannot* wrap the actual composable (e.g., navigation bars or 3rd party widgets props).
 *
 * Where you can wrap the composable, prefer [ShortcutAction], which also draws the hint badge.
 *
 * @param shortcut The shortcut key combination to register for this node.
 * @param onTrigger Lambda invoked when the keyboard shortcut is pressed.
 * @param enabled Whether the shortcut is registered and triggerable.
 */
@Composable
public fun RegisterShortcut(
    shortcut: ShortcutKey,
    onTrigger: () -> Unit,
    enabled: Boolean = true,
) {
    val registry = LocalShortcutRegistry.current
    val currentTrigger = rememberUpdatedState(onTrigger)
    // Keyed on registry, shortcut and enabled: a change to any of them disposes the old effect,
    // which unregisters the old key before the new one is registered. A change to onTrigger alone
    // does not restart the effect.
    DisposableEffect(registry, shortcut, enabled) {
        // The registered lambda reads currentTrigger at press time, so a recomposition with a
        // new onTrigger takes effect without unregistering and re-registering the key.
        val action = { currentTrigger.value() }
        if (enabled) {
            registry.register(shortcut.key, action)
        }
        onDispose {
            // Unregisters only when this effect registered, using the enabled value captured when
            // the effect started, so a disabled instance never removes a key that another enabled
            // instance holds; and only this effect's own action, so a later holder of the same key
            // keeps it.
            if (enabled) registry.unregister(shortcut.key, action)
        }
    }
}

/**
 * A small “badge” showing the shortcut hint text in the design system style.
 */
@Composable
private fun ShortcutBadge(
    hint: String,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = ArtyTheme.shapes.pill,
        color = ArtyColors.inkSurface,
    ) {
        Text(
            modifier = Modifier.padding(
                horizontal = ArtyTheme.spacing.space8,
                vertical = ArtyTheme.spacing.space4,
            ),
            text = hint.uppercase(),
            color = ArtyColors.goldAccent,
            style = ArtyTheme.typography.eyebrow,
        )
    }
}
