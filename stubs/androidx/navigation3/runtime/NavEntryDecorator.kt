// Stand-in for androidx.navigation3 runtime's NavEntryDecorator and rememberSaveableStateHolderNavEntryDecorator
// (navigation3-runtime is not served here).
package androidx.navigation3.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder

/**
 * Wraps each entry's content in what [decorate] provides for the entry's content key; [onPop] is
 * told the content key of each entry that has left the back stack.
 */
class NavEntryDecorator internal constructor(
    internal val onPop: (contentKey: String) -> Unit,
    internal val decorate: @Composable (contentKey: String, content: @Composable () -> Unit) -> Unit,
)

/** Gives each entry its own saveable state, kept while the entry is on the back stack. */
@Composable
fun rememberSaveableStateHolderNavEntryDecorator(): NavEntryDecorator {
    val holder = rememberSaveableStateHolder()
    return remember(holder) {
        NavEntryDecorator(
            onPop = { contentKey -> holder.removeState(contentKey) },
            decorate = { contentKey, content -> holder.SaveableStateProvider(contentKey, content) },
        )
    }
}
