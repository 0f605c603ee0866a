/*
 * Shows the details for a word picked from a sentence. A scrollable column stacks the shared
 * word-entry block, the sentence the word came from, and the lookup buttons, with theme spacing
 * between them. The public composable only reads the selected word and passes things on. Tapping a
 * related form calls actions.selectRelatedForm, and the buttons get the same state and actions
 * unchanged.
 */
package eu.calrenex.kmp.dictionary.ui.panel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.domain.models.WordInContext
import eu.calrenex.kmp.dictionary.ui.common.QuotedGerman
import eu.calrenex.kmp.dictionary.ui.common.WordEntryDetails
import eu.calrenex.kmp.dictionary.ui.generated.resources.Res
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_in_context

import org.jetbrains.compose.resources.stringResource

@Composable
fun LookupWordDetails(
    selected: WordInContext,
    state: LookupPanelUiState,
    actions: LookupPanelActions,
    modifier: Modifier = Modifier,
) {
    // Scrolling is on the whole column, so the entry, sentence and buttons move together. The
    // scroll state is remembered, so the position holds across recompositions.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        WordEntryDetails(
            display = selected.display,
            partOfSpeech = selected.partOfSpeech,
            translation = selected.translation,
            baseForm = selected.baseForm,
            relatedForms = selected.relatedForms,
            onSelectForm = actions::selectRelatedForm,
        )
        Spacer(Modifier.height(ArtyTheme.spacing.space22))
        InContextSentence(sentence = selected.sourceSentence)
        Spacer(Modifier.height(ArtyTheme.spacing.space22))
        LookupWordButtons(state = state, actions = actions)
    }
}

@Composable
private fun InContextSentence(
    sentence: String,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The label is uppercased at runtime, so the string resource can keep normal casing in
        // every locale.
        Text(
            text = stringResource(Res.string.dictionary_in_context).uppercase(),
            style = ArtyTheme.typography.eyebrow,
            color = ArtyColors.mutedText1,
        )
        Spacer(Modifier.height(ArtyTheme.spacing.space8))
        QuotedGerman(sentence)
    }
}

@Preview(widthDp = 480)
@Composable
private fun LookupWordDetailsPreview() = ArtyTheme {
    // The preview uses a fixed sample word and a default-constructed UI state, drawn at 480 dp
    // wide.
    LookupWordDetails(
        selected = WordInContext("Haus", "haus", "house", "noun", "das", "Das Haus steht am Fluss."),
        state = LookupPanelUiState(),
        actions = NoLookupPanelActions,
    )
}
