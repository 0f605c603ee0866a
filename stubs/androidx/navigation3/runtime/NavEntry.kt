// Stand-in for androidx.navigation3 runtime's NavEntry (navigation3-runtime is not served here).
package androidx.navigation3.runtime

import androidx.compose.runtime.Composable

/** What NavDisplay shows for [key]: [content] composed with the key. */
class NavEntry<T : Any>(
    internal val key: T,
    internal val content: @Composable (T) -> Unit,
) {
    // Identity of the entry's saved state and view models: equal keys share them.
    internal val contentKey: String get() = key.toString()
}
