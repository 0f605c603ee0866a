/*
 * Defines preview content that renders ExampleQueries with four fixed German queries and an onPick
 * handler that does nothing, so picking a query has no effect.
 */
package eu.calrenex.kmp.listening.ui.search.components

import androidx.compose.runtime.Composable

// Preview content with German-only example queries.
private val ExampleQueriesDeOnlyPreview = @Composable {
    ExampleQueries(
        queries = listOf(
            "Deutsch lernen B1",
            "Easy German Straßeninterview",
            "Grammatik B1 erklärt",
            "Nachrichten in einfacher Sprache",
        ),
        onPick = {},
    )
}
