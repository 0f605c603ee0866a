/*
 * Renders a caption prompt followed by one secondary-style button per query string, and passes the
 * tapped query's text back through onPick so the caller decides what to do with it.
 */
package eu.calrenex.kmp.listening.ui.search.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.material3.Text
import org.jetbrains.compose.resources.stringResource
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.listening.ui.generated.resources.Res
import eu.calrenex.kmp.listening.ui.generated.resources.listening_search_prompt

@Composable
fun ExampleQueries(
    queries: List<String>,
    onPick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // With an empty list nothing is emitted at all, so the prompt caption never appears without
    // queries beneath it.
    if (queries.isEmpty()) return
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(Res.string.listening_search_prompt),
            color = ArtyColors.mutedText1,
            style = ArtyTheme.typography.caption
        )
        // Buttons follow list order, and duplicate strings each get their own button; each click
        // lambda captures its own query, so tapping "Cure" in the preview passes "Cure" to onPick.
        for (query in queries) {
            ArtyButton(
                text = query,
                onClick = { onPick(query) },
                primary = false,
            )
        }
    }
}

@Preview(widthDp = 480)
@Composable
private fun ExampleQueriesPreview() {
    ArtyTheme {
        ExampleQueries(
            queries = listOf("Wishful thinking", "Cure"),
            onPick = {}
        )
    }
}
