/*
 * Wires the settings routes into navigation in two places that must list the same six routes. A
 * serializer module lets a saved NavKey back stack restore them, and a when builds each route's
 * screen entry. A route missing from the first cannot be restored; one missing from the second is
 * never shown. Routes of other features fall to else and get null, so a caller can tell them
 * apart.
 */
package eu.calrenex.kmp.settings.ui

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import eu.calrenex.kmp.settings.ui.appearance.AppearanceScreen
import eu.calrenex.kmp.settings.ui.categories.SettingsCategory
import eu.calrenex.kmp.settings.ui.categories.SettingsScreen
import eu.calrenex.kmp.settings.ui.language.InterfaceLanguageScreen
import eu.calrenex.kmp.settings.ui.language.LanguageSettingsScreen
import eu.calrenex.kmp.settings.ui.llm.LlmSettingsScreen
import eu.calrenex.kmp.settings.ui.personalisation.PersonalisationScreen
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/** Registers the settings routes as polymorphic subclasses of NavKey, so a saved back stack restores. */
val settingsSerializerModule = SerializersModule {
    // Each subclass pairs a route class with its generated serializer. Decoding a back stack that
    // holds an unregistered route fails with a serialization error.
    polymorphic(NavKey::class) {
        subclass(SettingsRoute::class, SettingsRoute.serializer())
        subclass(LanguageSettingsRoute::class, LanguageSettingsRoute.serializer())
        subclass(PersonalisationRoute::class, PersonalisationRoute.serializer())
        // AppearanceRoute is a data object, so restoring it yields the same single instance.
        subclass(AppearanceRoute::class, AppearanceRoute.serializer())
        subclass(InterfaceLanguageRoute::class, InterfaceLanguageRoute.serializer())
        subclass(LlmSettingsRoute::class, LlmSettingsRoute.serializer())
    }
}

/**
 * The settings screens for their routes; null for a route of another feature. The list opens a
 * category through [onNavigateToCategory] and the feedback messages through [onNavigateToMessages].
 */
fun SettingsNavGraph(
    key: NavKey,
    onNavigateToCategory: (SettingsCategory) -> Unit,
    onNavigateToMessages: () -> Unit,
    onNavigateBack: () -> Unit,
): NavEntry<NavKey>? = when (key) {
    is SettingsRoute -> NavEntry(key) { SettingsScreen(onOpenCategory = onNavigateToCategory, onOpenFeedback = onNavigateToMessages) }
    is LanguageSettingsRoute -> NavEntry(key) { LanguageSettingsScreen(onNavigateBack) }
    is PersonalisationRoute -> NavEntry(key) { PersonalisationScreen(onNavigateBack) }
    is AppearanceRoute -> NavEntry(key) { AppearanceScreen(onNavigateBack) }
    is InterfaceLanguageRoute -> NavEntry(key) { InterfaceLanguageScreen(onNavigateBack) }
    is LlmSettingsRoute -> NavEntry(key) { LlmSettingsScreen(onNavigateBack) }
    else -> null
}
