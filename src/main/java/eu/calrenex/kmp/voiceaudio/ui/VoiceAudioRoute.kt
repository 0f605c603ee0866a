package eu.calrenex.kmp.voiceaudio.ui

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Registers this feature's navigation keys as [NavKey] subclasses, to install alongside the host's own modules so
 * the back stack can be serialized.
 */
val VoiceAudioSerializerModule = SerializersModule {
    // The key must be registered under NavKey, since the back stack serializes entries
    // polymorphically as that base type.
    polymorphic(NavKey::class) {
        // Every new route of this feature needs its own line here, or saving a back stack that
        // holds it fails.
        subclass(AudioSettingsRoute::class, AudioSettingsRoute.serializer())
    }
}

/**
 * Resolves a key owned by this feature to its [AudioSettingsScreen] entry, or returns null for a key that is not
 * one of ours.
 */
fun VoiceAudioNavGraph(key: NavKey, onNavigateBack: () -> Unit): NavEntry<NavKey>? = when (key) {
    is AudioSettingsRoute -> NavEntry(key) { AudioSettingsScreen(onNavigateBack = onNavigateBack) }
    else -> null
}
