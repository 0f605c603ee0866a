/*
 * DictionaryPanel collects the view model's state and query flows while the lifecycle is active
 * and hands the values to the stateless DictionaryPanelContent. DictionaryPanelContent wraps
 * DictionaryWorkspace in a DictionarySidePanel titled from a string resource. The preview renders
 * the content with default state and actions, so it needs no view model.
 */
package eu.calrenex.kmp.dictionary.ui.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.ui.common.DictionarySidePanel
import eu.calrenex.kmp.dictionary.ui.generated.resources.Res
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_title
import org.jetbrains.compose.resources.stringResource

@Composable
fun DictionaryPanel(
    onHide: () -> Unit,
    viewModel: DictionaryViewModel,
    modifier: Modifier = Modifier,
    title: String = stringResource(Res.string.dictionary_title),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The query comes from its own flow rather than from state, so the text shown follows
    // queryText even when state.query differs.
    val query by viewModel.queryText.collectAsStateWithLifecycle()
    DictionaryPanelContent(
        state = state,
        actions = actions(viewModel),
        onHide = onHide,
        modifier = modifier,
        title = title,
        query = query,
    )
}

/**
 * The query parameter falls back to state.query, so callers without a separate query source, like
 * the preview, still show a query.
 */
@Composable
fun DictionaryPanelContent(
    state: DictionaryUiState,
    actions: DictionaryActions,
    onHide: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = stringResource(Res.string.dictionary_title),
    query: String = state.query,
) {
    DictionarySidePanel(
        title = title,
        onHide = onHide,
        modifier = modifier,
    ) {
        // weight(1f) only resolves inside a RowScope or ColumnScope, so the side panel's content
        // lambda must supply one of them.
        DictionaryWorkspace(
            state = state,
            actions = actions,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            query = query,
        )
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DictionaryPanelPreview() {
    ArtyTheme {
        DictionaryPanelContent(
            state = DictionaryUiState(),
            actions = DictionaryActions(),
            onHide = {},
        )
    }
}
