/*
 * Shows the dictionary inside a detached window. The entry point collects the view model's state
 * and query text as Compose state and passes them on, with actions built from the view model, to a
 * content composable that sizes and pads the workspace. The query travels apart from the state;
 * when it is left out, as in the preview, it defaults to the state's own query.
 */
package eu.calrenex.kmp.dictionary.ui.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import eu.calrenex.kmp.design.components.organisms.ArtyDetachedWindow
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.ui.generated.resources.Res
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_title

import org.jetbrains.compose.resources.stringResource

@Composable
public fun DictionaryWindow(onClose: () -> Unit, viewModel: DictionaryViewModel) {
  val state by viewModel.state.collectAsStateWithLifecycle()
  // Collection pauses while the lifecycle is below STARTED, and each new emission of either flow
  // recomposes the window.
  val query by viewModel.queryText.collectAsStateWithLifecycle()
  ArtyDetachedWindow(title = stringResource(Res.string.dictionary_title), onClose = onClose) {
    DictionaryWindowContent(
      state = state,
      actions = actions(viewModel),
      query = query,
    )
  }
}

@Composable
internal fun DictionaryWindowContent(
  state: DictionaryUiState,
  actions: DictionaryActions,
  modifier: Modifier = Modifier,
  query: String = state.query,
) {
  // Caller modifiers are applied first, then the workspace fills the space and gets the theme's 16
  // spacing on every side.
  DictionaryWorkspace(
    state = state,
    actions = actions,
    modifier = modifier
      .fillMaxSize()
      .padding(ArtyTheme.spacing.space16),
    query = query,
  )
}

/**
 * Renders the content with fixed sample state and default actions, so the preview needs no view
 * model.
 */
@Preview(widthDp = 460, heightDp = 620)
@Composable
private fun DictionaryWindowPreview() {
  ArtyTheme {
    DictionaryWindowContent(
      state = DictionaryUiState(
        query = "tolerance",
      ),
      actions = DictionaryActions(),
    )
  }
}
