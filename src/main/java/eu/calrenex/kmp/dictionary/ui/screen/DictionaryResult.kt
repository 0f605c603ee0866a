/*
 * Renders the dictionary screen's result area from a DictionaryUiState, picking one branch in
 * priority order: busy, error, phrase, single word, then the empty prompt. A phrase result goes
 * through PhraseResult, which draws the German text, a caption and the English line. It then calls
 * PhraseWords for the per-word breakdown and adds a save toggle. Single-word results are handed to
 * WordResult. Nothing here holds state: every value is read from the passed state, and every user
 * event leaves through the DictionaryActions callbacks.
 */
package eu.calrenex.kmp.dictionary.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection
import eu.calrenex.kmp.dictionary.domain.models.WordDefinition
import eu.calrenex.kmp.dictionary.ui.common.DictionaryBusyState
import eu.calrenex.kmp.dictionary.ui.common.DictionaryEmptyState
import eu.calrenex.kmp.dictionary.ui.common.DictionaryErrorState
import eu.calrenex.kmp.dictionary.ui.common.DictionaryInlineBusy
import eu.calrenex.kmp.dictionary.ui.common.QuotedGerman
import eu.calrenex.kmp.dictionary.ui.common.SaveWordButton
import eu.calrenex.kmp.dictionary.ui.common.text
import eu.calrenex.kmp.dictionary.ui.generated.resources.Res
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_empty
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_empty_english
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_in_english
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_in_german
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_looking_up
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_translating
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_word_by_word

import java.util.Locale

import org.jetbrains.compose.resources.stringResource

/**
 * The result area: busy / error / empty copy, a translated phrase, or the
 * translated word for a single-word query.
 */
@Composable
fun DictionaryResult(
    state: DictionaryUiState,
    actions: DictionaryActions,
    modifier: Modifier = Modifier,
) {
    // The branch order sets precedence. The busy flag hides any error or result, and an error wins
    // over any phrase or word still set in state. If both phrase and word are set, only the phrase
    // is shown.
    when {
        state.isBusy -> DictionaryBusyState(
            message = stringResource(
                if (state.lookup == DictionaryLookup.PHRASE) {
                    Res.string.dictionary_translating
                } else {
                    Res.string.dictionary_looking_up
                },
            ),
            modifier = modifier,
        )
        state.error != null -> DictionaryErrorState(state.error.text(), modifier)
        // The breakdown's word taps are wired to onRelatedFormClick, so tapping a word in a phrase
        // runs the same action as choosing a related form.
        state.phrase != null -> PhraseResult(
            phrase = state.phrase,
            state = state,
            onToggleSave = actions.onToggleSave,
            onWordClick = actions.onRelatedFormClick,
            modifier = modifier,
        )
        state.word != null -> WordResult(state.word, state, actions, modifier)
        else -> DictionaryEmptyState(
            icon = ArtyIcons.dictionary,
            message = stringResource(
                if (state.direction == TranslationDirection.ENGLISH_TO_GERMAN) {
                    Res.string.dictionary_empty_english
                } else {
                    Res.string.dictionary_empty
                },
            ),
            modifier = modifier,
        )
    }
}

/**
 * Lays out a phrase translation as one card inside a vertically scrolling column. The save button
 * reads isResultSaved and isSaving from the whole state, so it reflects the current result rather
 * than any single breakdown word.
 */
@Composable
private fun PhraseResult(
    phrase: PhraseTranslation,
    state: DictionaryUiState,
    onToggleSave: () -> Unit,
    onWordClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.verticalScroll(rememberScrollState())) {
        ArtyCard(Modifier.fillMaxWidth()) {
            QuotedGerman(phrase.german)
            Spacer(Modifier.height(ArtyTheme.spacing.space22))
            // The caption names the language the phrase was translated into.
            Text(
                text = stringResource(
                    if (state.direction == TranslationDirection.ENGLISH_TO_GERMAN) {
                        Res.string.dictionary_in_german
                    } else {
                        Res.string.dictionary_in_english
                    },
                ).uppercase(Locale.ROOT),
                color = ArtyColors.mutedText1,
                style = ArtyTheme.typography.eyebrow,
            )
            Spacer(Modifier.height(ArtyTheme.spacing.space8))
            Text(
                text = phrase.english,
                color = ArtyColors.mutedText3,
                style = ArtyTheme.typography.body.copy(
                    fontSize = PHRASE_ENGLISH_TEXT_SIZE,
                ),
            )
            // When nothing is loading and there are no words, PhraseWords draws nothing. The save
            // button's spacer then sits directly under the English line.
            PhraseWords(phrase, onWordClick)
            Spacer(Modifier.height(ArtyTheme.spacing.space22))
            SaveWordButton(
                isSaved = state.isResultSaved,
                isSaving = state.isSaving,
                onClick = onToggleSave,
            )
        }
    }
}

/**
 * Per-word breakdown for a translated phrase: each word paired with its
 * translation, tappable to look the word up. Shows a small busy line while
 * the breakdown loads, and nothing when there are no words.
 */
@Composable
private fun PhraseWords(
    phrase: PhraseTranslation,
    onWordClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The early exit needs both conditions. While isGlossing is true, the section still renders
    // with an empty list and shows the busy line instead of rows.
    if (!phrase.isGlossing && phrase.words.isEmpty()) return
    Column(modifier.fillMaxWidth()) {
        Spacer(Modifier.height(ArtyTheme.spacing.space22))
        // Uppercased with Locale.ROOT, like the caption above, so the eyebrow text does not follow
        // the device locale's casing rules.
        Text(
            text = stringResource(Res.string.dictionary_word_by_word).uppercase(Locale.ROOT),
            color = ArtyColors.mutedText1,
            style = ArtyTheme.typography.eyebrow,
        )
        Spacer(Modifier.height(ArtyTheme.spacing.space8))
        // isGlossing takes precedence over the list, so any words already present stay hidden
        // until glossing ends.
        if (phrase.isGlossing) {
            DictionaryInlineBusy(stringResource(Res.string.dictionary_looking_up))
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4)) {
                // Each row's click passes word.word, the word as written in the phrase, rather
                // than its lemma.
                phrase.words.forEach { word ->
                    PhraseWordRow(word, onClick = { onWordClick(word.word) })
                }
            }
        }
    }
}

@Composable
private fun PhraseWordRow(
    word: WordDefinition,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clip comes before clickable, so the press indication is bounded by the cardSmall shape.
    // padding comes after clickable, so the padded area around the text is part of the touch
    // target.
    Row(
        modifier
            .fillMaxWidth()
            .clip(ArtyTheme.shapes.cardSmall)
            .clickable(onClick = onClick)
            .padding(vertical = ArtyTheme.spacing.space4, horizontal = ArtyTheme.spacing.space8),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12),
    ) {
        // With weights 1 and 2, the word and the translation split the width left after the
        // space12 gap. For example, 300 dp left gives the word 100 dp and the translation 200 dp.
        Text(
            text = word.display,
            color = ArtyColors.inkText,
            style = ArtyTheme.typography.body,
            modifier = Modifier.weight(PHRASE_WORD_COLUMN_WEIGHT),
        )
        Text(
            text = word.translation,
            color = ArtyColors.mutedText3,
            style = ArtyTheme.typography.caption,
            modifier = Modifier.weight(PHRASE_TRANSLATION_COLUMN_WEIGHT),
        )
    }
}

/** Text size of the English meaning under the phrase's German. */
private val PHRASE_ENGLISH_TEXT_SIZE = 17.sp

// The glossed word sits beside its translation at a 1:2 width ratio.
private const val PHRASE_WORD_COLUMN_WEIGHT = 1f
private const val PHRASE_TRANSLATION_COLUMN_WEIGHT = 2f

// ==================== PREVIEWS ====================

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DictionaryResultPhrasePreview() {
    ArtyTheme {
        // The three WordDefinition entries become the word-by-word rows, each showing its display
        // text beside its translation.
        DictionaryResult(
            state = DictionaryUiState(
                query = "Ewig mich bewundern alle Leute",
                phrase = PhraseTranslation(
                    german = "Ewig, mich bewundern alle Leute.",
                    english = "Forever, everyone will admire me.",
                    words = listOf(
                        WordDefinition(word = "Ewig", lemma = "ewig", translation = "forever", partOfSpeech = "", found = true),
                        WordDefinition(word = "mich", lemma = "mich", translation = "myself", partOfSpeech = "PROPRN", found = true),
                        WordDefinition(word = "bewundern", lemma = "bewundern", translation = "to admire", partOfSpeech = "VERB", found = true),
                    ),
                ),
            ),
            actions = DictionaryActions(),
        )
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun DictionaryResultEmptyPreview() {
    ArtyTheme {
        DictionaryResult(
            state = DictionaryUiState(),
            actions = DictionaryActions(),
        )
    }
}
