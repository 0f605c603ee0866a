package eu.calrenex.kmp.backup.ui

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/** Registers this feature's routes as polymorphic subclasses of [NavKey]. */
val BackupSerializerModule = SerializersModule {
    polymorphic(NavKey::class) {
        // Without this registration a back stack holding this route cannot be serialized as a
        // NavKey.
        subclass(BackupSettingsRoute::class, BackupSettingsRoute.serializer())
    }
}

/** The entry for a backup route, or null when the key belongs to another feature. */
fun BackupNavGraph(key: NavKey, onNavigateBack: () -> Unit): NavEntry<NavKey>? =
    if (key is BackupSettingsRoute) {
        NavEntry<NavKey>(key) {
            BackupSettingsScreen(onNavigateBack)
        }
    } else {
        // Null lets the caller try the next feature's graph for this key.
        null
    }
