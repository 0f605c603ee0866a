package eu.calrenex.kmp.reading.ui

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import eu.calrenex.kmp.document.ui.document.DocumentScreen
import eu.calrenex.kmp.reading.ui.freetext.FreeTextScreen
import eu.calrenex.kmp.reading.ui.library.StartPageScreen
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * The reading feature's Nav3 sub-graph. App registers the polymorphic routes and provides
 * open-callbacks down; the sub-graph maps each route key to its real screen.
 */
val ReadingSerializerModule: SerializersModule = SerializersModule {
    // Each route a back stack can hold must be registered here as a NavKey subclass, or
    // serializing that stack fails when state is saved or restored.
    polymorphic(NavKey::class) {
        subclass(ReadingRoute::class, ReadingRoute.serializer())
        subclass(ReadingDocumentRoute::class, ReadingDocumentRoute.serializer())
        subclass(ReadingFreeTextRoute::class, ReadingFreeTextRoute.serializer())
    }
}

/**
 * Returns null for keys outside this feature, so the app can try other sub-graphs; the first
 * non-null entry wins.
 */
fun ReadingNavGraph(
    key: NavKey,
    onOpenDocument: (String) -> Unit,
    onOpenFreeText: () -> Unit,
    onNavigateBack: () -> Unit,
): NavEntry<NavKey>? = when (key) {
    is ReadingRoute -> NavEntry(key) {
        StartPageScreen(
            onOpenDocument = onOpenDocument,
            onOpenFreeText = onOpenFreeText,
        )
    }
    // A newly registered paste opens its reading session directly instead of returning
    // to the library.
    is ReadingFreeTextRoute -> NavEntry(key) {
        // Going back before opening swaps the paste screen for the document, so back from the
        // document returns to the start page, not the paste form.
        FreeTextScreen(
            onNavigateBack = onNavigateBack,
            onOpenDocument = { documentId ->
                // Leave the paste screen, then open the document in its place.
                onNavigateBack()
                onOpenDocument(documentId)
            },
        )
    }
    is ReadingDocumentRoute -> NavEntry(key) {
        // The document id comes from the route key, so a restored stack reopens the same document.
        DocumentScreen(
            documentId = key.documentId,
            onNavigateBack = onNavigateBack,
        )
    }
    else -> null
}
