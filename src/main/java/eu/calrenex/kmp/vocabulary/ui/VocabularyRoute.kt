package eu.calrenex.kmp.vocabulary.ui

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/** The saved-words list. */
@Serializable
data object VocabularyRoute : NavKey

/** The training quiz over the saved words. */
@Serializable
data object TrainingRoute : NavKey

/** Word-list import: paste a list, follow its import jobs. */
@Serializable
data object WordImportRoute : NavKey

/** Registers the vocabulary routes as NavKey subtypes, so a back stack holding them can be saved. */
val vocabularySerializerModule = SerializersModule {
    // Every vocabulary route has to be registered here as a NavKey subclass. A route left out
    // cannot be serialized when a back stack holding it is saved.
    polymorphic(NavKey::class) {
        subclass(VocabularyRoute::class, VocabularyRoute.serializer())
        subclass(TrainingRoute::class, TrainingRoute.serializer())
        subclass(WordImportRoute::class, WordImportRoute.serializer())
    }
}

/** The vocabulary screens for [key], or null when the key belongs to another feature. */
fun VocabularyNavGraph(
    key: NavKey,
    onNavigateToTraining: () -> Unit,
    onNavigateToImport: () -> Unit,
    onNavigateToWordList: () -> Unit,
    onNavigateBack: () -> Unit,
): NavEntry<NavKey>? = when (key) {
    is VocabularyRoute -> NavEntry(key) { VocabularyScreen(onNavigateToTraining, onNavigateToImport) }
    is TrainingRoute -> NavEntry(key) { TrainingScreen(onNavigateToWordList) }
    is WordImportRoute -> NavEntry(key) { WordImportScreen(onNavigateBack) }
    else -> null
}
