/*
 * Renders a looked-up word as one vertically scrolling column of two cards: the entry details with
 * an optional save toggle, then a card of related words. WordResult takes display text from
 * WordDefinition and the loading and saved flags from DictionaryUiState, and passes every click to
 * DictionaryActions callbacks. Related forms and synonym or antonym chips all call the same
 * onRelatedFormClick callback, so picking any of them is handled the same way.
 */
package eu.calrenex.kmp.dictionary.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.domain.models.RelatedWords
import eu.calrenex.kmp.dictionary.domain.models.WordDefinition
import eu.calrenex.kmp.dictionary.ui.common.DictionaryInlineBusy
import eu.calrenex.kmp.dictionary.ui.common.SaveWordButton
import eu.calrenex.kmp.dictionary.ui.common.WordChips
import eu.calrenex.kmp.dictionary.ui.common.WordEntryDetails
import eu.calrenex.kmp.dictionary.ui.generated.resources.Res
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_antonyms
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_looking_related
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_synonyms

import org.jetbrains.compose.resources.stringResource

@Composable
fun WordResult(
    word: WordDefinition,
    state: DictionaryUiState,
    actions: DictionaryActions,
    modifier: Modifier = Modifier,
) {
    // The scroll state is remembered across recompositions, and the scroll modifier sits on the
    // outer column, so both cards scroll together.
    val scrollState = rememberScrollState()

    Column(modifier = modifier.verticalScroll(scrollState)) {
        ArtyCard(
            modifier = Modifier.fillMaxWidth(),
        ) {
            WordEntryDetails(
                display = word.display,
                partOfSpeech = word.partOfSpeech,
                translation = word.translation,
                baseForm = state.baseForm,
                relatedForms = word.relatedForms,
                onSelectForm = actions.onRelatedFormClick,
            )
            // The save control appears only when the lookup found the word, so a word that was not
            // found shows details but cannot be saved.
            if (word.found) {
                Spacer(Modifier.height(ArtyTheme.spacing.space22))
                SaveWordButton(
                    isSaved = state.isResultSaved,
                    isSaving = state.isSaving,
                    onClick = actions.onToggleSave,
                )
            }
        }

        RelatedWordsCard(
            related = state.related,
            isLoading = state.isFindingRelated,
            onSelect = actions.onRelatedFormClick,
        )
    }
}

/**
 * Returns without emitting anything when it is not loading and has no words, so no empty card or
 * stray gap is shown.
 */
@Composable
private fun RelatedWordsCard(
    related: RelatedWords,
    isLoading: Boolean,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Nothing to show when not loading and there are no related words
    if (isLoading.not() && related.isEmpty) return
    // The gap above the card is emitted here rather than by the caller, so it disappears together
    // with the card.
    Spacer(Modifier.height(ArtyTheme.spacing.space12))
    ArtyCard(
        modifier = modifier.fillMaxWidth(),
    ) {
        // While loading, the busy indicator replaces the chips even if related already holds
        // words.
        if (isLoading) {
            DictionaryInlineBusy(stringResource(Res.string.dictionary_looking_related))
        } else {
            if (related.synonyms.isNotEmpty()) {
                WordChips(
                    title = stringResource(Res.string.dictionary_synonyms),
                    words = related.synonyms,
                    onSelect = onSelect,
                )
            }
            // The gap appears only when both groups are shown; with synonyms only, one chip group
            // renders with no trailing space.
            if (related.synonyms.isNotEmpty() && related.antonyms.isNotEmpty()) {
                Spacer(Modifier.height(ArtyTheme.spacing.space28))
            }
            if (related.antonyms.isNotEmpty()) {
                WordChips(
                    title = stringResource(Res.string.dictionary_antonyms),
                    words = related.antonyms,
                    onSelect = onSelect,
                )
            }
        }
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WordResultPreview() = ArtyTheme {
    // The preview uses default DictionaryUiState and DictionaryActions, so its flags and callbacks
    // are whatever those defaults hold.
    WordResult(WordDefinition("Haus", "haus", "house", "noun", true, "das"), DictionaryUiState(), DictionaryActions())
}
