// Stand-in for androidx.lifecycle's navigation3 view-model entry decorator (lifecycle-viewmodel-navigation3, whose
// served jar needs the navigation3 runtime that is not served here).
package androidx.lifecycle.viewmodel.navigation3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation3.runtime.NavEntryDecorator

/**
 * Gives each entry its own [ViewModelStore] (as LocalViewModelStoreOwner), kept while the entry is
 * on the back stack. When an entry is popped its store is cleared if [removeViewModelStoreOnPop]
 * says so; all stores are cleared when the decorator leaves the composition.
 */
@Composable
fun rememberViewModelStoreNavEntryDecorator(removeViewModelStoreOnPop: () -> Boolean): NavEntryDecorator {
    val removeOnPop by rememberUpdatedState(removeViewModelStoreOnPop)
    val stores = remember { mutableMapOf<String, ViewModelStore>() }
    DisposableEffect(stores) {
        onDispose {
            stores.values.forEach { it.clear() }
            stores.clear()
        }
    }
    return remember(stores) {
        NavEntryDecorator(
            onPop = { contentKey -> if (removeOnPop()) stores.remove(contentKey)?.clear() },
            decorate = { contentKey, content ->
                val owner = remember(contentKey) {
                    val store = stores.getOrPut(contentKey) { ViewModelStore() }
                    object : ViewModelStoreOwner {
                        override val viewModelStore: ViewModelStore = store
                    }
                }
                CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { content() }
            },
        )
    }
}
