// Stand-in for androidx.navigation3 runtime's NavBackStack and rememberNavBackStack (navigation3-runtime is not
// served here): a snapshot-state list of keys, saved as JSON strings through the configuration's serializers.
package androidx.navigation3.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.savedstate.serialization.SavedStateConfiguration
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.Json

/** The keys of the screens opened, bottom first; the last one is shown. Changes are Compose state. */
class NavBackStack<T : NavKey> internal constructor(
    private val keys: SnapshotStateList<T>,
) : MutableList<T> by keys

/**
 * A back stack holding [elements] at first, saved and restored with the polymorphic [NavKey]
 * serializers of [configuration] (every key type pushed must be registered there).
 */
@Composable
fun rememberNavBackStack(configuration: SavedStateConfiguration, vararg elements: NavKey): NavBackStack<NavKey> {
    val saver = remember(configuration) { backStackSaver(Json { serializersModule = configuration.serializersModule }) }
    return rememberSaveable(configuration, saver = saver) { NavBackStack(mutableStateListOf(*elements)) }
}

private fun backStackSaver(json: Json): Saver<NavBackStack<NavKey>, Any> {
    val keySerializer = PolymorphicSerializer(NavKey::class)
    return listSaver(
        save = { stack -> stack.map { key -> json.encodeToString(keySerializer, key) } },
        restore = { saved -> NavBackStack(saved.map { json.decodeFromString(keySerializer, it) }.toMutableStateList()) },
    )
}
