// Stand-in for androidx.navigation3 ui's NavDisplay (navigation3-ui is not served here): shows the top entry of the
// back stack inside the decorators, tells them of popped entries, and hands system back to onBack.
package androidx.navigation3.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavEntryDecorator

/**
 * Shows the entry [entryProvider] gives for the last key of [backStack], wrapped in
 * [entryDecorators] (the first outermost). A key that leaves the back stack is passed to each
 * decorator's pop handling. System back calls [onBack] while more than one key is on the stack.
 */
@Composable
fun <T : Any> NavDisplay(
    backStack: List<T>,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    entryDecorators: List<NavEntryDecorator>,
    entryProvider: (key: T) -> NavEntry<T>,
) {
    val entries = backStack.map(entryProvider)
    val onStack = entries.mapTo(mutableSetOf()) { it.contentKey }
    val previouslyOnStack = remember { mutableSetOf<String>() }
    SideEffect {
        (previouslyOnStack - onStack).forEach { popped -> entryDecorators.forEach { it.onPop(popped) } }
        previouslyOnStack.clear()
        previouslyOnStack.addAll(onStack)
    }

    // Compose Desktop sends Esc as system back.
    @Suppress("DEPRECATION")
    BackHandler(enabled = backStack.size > 1, onBack = onBack)

    // Only the top entry is composed, with no transition; the library's NavDisplay animates
    // changes of the shown entry.
    Box(modifier) {
        val top = entries.lastOrNull() ?: return@Box
        key(top.contentKey) {
            Decorated(top, entryDecorators, 0)
        }
    }
}

@Composable
private fun <T : Any> Decorated(entry: NavEntry<T>, decorators: List<NavEntryDecorator>, index: Int) {
    if (index == decorators.size) {
        entry.content(entry.key)
    } else {
        decorators[index].decorate(entry.contentKey) { Decorated(entry, decorators, index + 1) }
    }
}
