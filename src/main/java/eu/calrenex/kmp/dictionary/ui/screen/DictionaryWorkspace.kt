package eu.calrenex.kmp.dictionary.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtySearchField
import eu.calrenex.kmp.design.components.shortcuts.ShortcutAction
import eu.calrenex.kmp.design.components.shortcuts.ShortcutKey
import eu.calrenex.kmp.design.components.shortcuts.RegisterShortcut
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.ui.generated.resources.Res
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_lookup_action
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_search_placeholder
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_translate_action

import org.jetbrains.compose.resources.stringResource

/** The most lines the search field grows to. */
private const val PHRASE_FIELD_MAX_LINES = 6

/** Above this many words, the submit button reads as translate rather than look up. */
private const val TRANSLATION_WORD_COUNT = 2
private val WHITESPACE_RUN = Regex("\\s+")

/** The word count of [query], for deciding what its submit does. */
private fun wordCountOf(query: String): Int {
    val words = query.trim()
    // Splitting on runs of whitespace after trimming counts "big  red dog" as 3. The empty check
    // is needed because splitting an empty string yields one empty element, which would count as
    // 1.
    return if (words.isEmpty()) 0 else words.split(WHITESPACE_RUN).size
}

/**
 * The dictionary surface: the search field and its
 * action, the direction switch, and the result sections. Every value and intent comes from
 * outside, which is what lets the preview render it from a fixed state.
 *
 * ## Focus
 * Enter, unless Ctrl is held or the search field already has focus, focuses the search field
 * rather than submitting. Once the search field has focus, Enter is left to it.
 */
@Composable
fun DictionaryWorkspace(
    state: DictionaryUiState,
    actions: DictionaryActions,
    modifier: Modifier = Modifier,
    /**
     * The query the field shows; defaults to the settled [DictionaryUiState.query].
     */
    query: String = state.query,
) {
    // Remembered so the same requester stays attached to the field across recompositions. A new
    // one each time would be detached when requestFocus runs.
    val searchFocus = remember { FocusRequester() }
    // Whether the search field itself has focus.
    var searchFocused by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxWidth().onPreviewKeyEvent { event ->
            val focusesSearch =
                event.type == KeyEventType.KeyDown &&
                    event.key == Key.Enter &&
                    !event.isCtrlPressed &&
                    !searchFocused
            // Enter moves focus into the search field only when the field lacks it and Ctrl is up,
            // and only on KeyDown, so the matching KeyUp is never consumed here.
            if (focusesSearch) searchFocus.requestFocus()
            // Consuming the key keeps the same Enter from also reaching ancestors' bindings.
            focusesSearch
        },
    ) {
        // The field modifier carries the focus requester and focus tracking, so they attach to the
        // text field itself and not to the whole block.
        SearchBlock(
            state = state,
            query = query,
            actions = actions,
            fieldModifier =
                Modifier
                    .focusRequester(searchFocus)
                    .onFocusChanged { searchFocused = it.isFocused },
        )
        Spacer(Modifier.height(ArtyTheme.spacing.space22))
        DictionaryResult(
            state = state,
            actions = actions,
            modifier = Modifier.weight(1f).fillMaxWidth(),
        )
    }
}

/**
 * The direction switch, the search field, and the submit action, with Backspace bound to clear.
 */
@Composable
private fun SearchBlock(
    state: DictionaryUiState,
    query: String,
    actions: DictionaryActions,
    modifier: Modifier = Modifier,
    fieldModifier: Modifier = Modifier,
) {
    // Backspace clears only while state.canClear holds. With it false, the key is left to whatever
    // else handles it.
    RegisterShortcut(ShortcutKey.Backspace, enabled = state.canClear, onTrigger = actions.onClear)
    Column(modifier = modifier.fillMaxWidth()) {
        DirectionSwitch(
            direction = state.direction,
            onSwap = actions.onSwapDirection,
        )
        Spacer(Modifier.height(ArtyTheme.spacing.space8))
        ArtySearchField(
            value = query,
            onValueChange = actions.onQueryChange,
            modifier = fieldModifier.fillMaxWidth(),
            placeholder = stringResource(Res.string.dictionary_search_placeholder),
            maxLines = PHRASE_FIELD_MAX_LINES,
            onSubmit = actions.onSubmit,
            onClear = actions.onClear,
        )
        Spacer(Modifier.height(ArtyTheme.spacing.space12))
        // Enter here submits through the shortcut, which is separate from the field's own
        // onSubmit. Both call the same actions.onSubmit.
        ShortcutAction(
            shortcut = ShortcutKey.Enter,
            enabled = state.canSubmit,
            onTrigger = actions.onSubmit,
        ) {
            // “Translate” once the query outgrows a pair of words.
            val action =
                if (wordCountOf(state.query) > TRANSLATION_WORD_COUNT) {
                    stringResource(Res.string.dictionary_translate_action)
                } else {
                    stringResource(Res.string.dictionary_lookup_action)
                }
            // Gated by the same canSubmit as the shortcut above, so clicking and pressing Enter
            // are enabled together.
            ArtyButton(
                text = action,
                onClick = actions.onSubmit,
                enabled = state.canSubmit,
            )
        }
    }
}

/**
 * The preview has no query argument, so the field shows state.query.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DictionaryWorkspacePreview() {
    ArtyTheme {
        DictionaryWorkspace(
            state =
                DictionaryUiState(
                    query = "sănătate",
                ),
            actions = DictionaryActions(),
            modifier = Modifier.fillMaxWidth().padding(ArtyTheme.spacing.space32),
        )
    }
}
