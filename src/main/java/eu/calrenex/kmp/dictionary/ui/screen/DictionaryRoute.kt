/*
 * Declares the Dictionary tab's navigation key and registers it and DictionarySettingsRoute as
 * polymorphic NavKey subclasses. It also maps each key to a NavEntry that hosts the matching
 * screen.
 */
package eu.calrenex.kmp.dictionary.ui.screen

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import androidx.navigation3.runtime.NavEntry
import eu.calrenex.kmp.dictionary.ui.settings.DictionarySettingsScreen
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

@Serializable
data object DictionaryRoute : NavKey

/**
 * The Dictionary tab's destination plus its in-tab sub-screens
 * (the model/feature settings overlay).
 */

val DictionarySerializerModule: SerializersModule = SerializersModule {
    // A key missing from this block cannot be encoded or decoded as a NavKey through this module.
    polymorphic(NavKey::class) {
        subclass(DictionaryRoute::class, DictionaryRoute.serializer())
        subclass(DictionarySettingsRoute::class, DictionarySettingsRoute.serializer())
    }
}

/**
 * Returns null for any key other than the two shown here.
 */
fun DictionaryNavGraph(
    key: NavKey,
    onNavigateToVocabulary: () -> Unit,
    detached: Boolean,
    onToggleDetached: () -> Unit,
    viewModel: DictionaryViewModel,
    onNavigateBack: () -> Unit,
    onOpenModelSettings: () -> Unit,
): NavEntry<NavKey>? = when (key) {
    is DictionaryRoute -> NavEntry(key) {
        DictionaryScreen(
            onNavigateToVocabulary = onNavigateToVocabulary,
            detached = detached,
            onToggleDetached = onToggleDetached,
            viewModel = viewModel,
        )
    }

    is DictionarySettingsRoute -> NavEntry(key) {
        // These arguments are positional, so their order must match DictionarySettingsScreen's
        // parameters.
        DictionarySettingsScreen(
            onNavigateBack,
            onOpenModelSettings,
        )
    }

    else -> null
}
