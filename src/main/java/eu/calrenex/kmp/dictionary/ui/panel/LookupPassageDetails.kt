/*
 * Shows a looked-up German passage and the state of its English translation in a vertically
 * scrollable column. LookupPassageDetails lays out the German text with its copy button, then
 * branches on the PassageState. An untranslated passage gets only a translate button. Otherwise
 * EnglishHeader and PassageEnglish follow, plus a retry button after an error. Both buttons call
 * the same onTranslate callback, and the closing caption calls onDismiss. The private helpers only
 * read PassageState; every change goes through the caller's callbacks.
 */
package eu.calrenex.kmp.dictionary.ui.panel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import eu.calrenex.kmp.design.components.atoms.ArtyCopyButton
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.ui.common.DictionaryInlineBusy
import eu.calrenex.kmp.dictionary.ui.common.QuotedGerman
import eu.calrenex.kmp.dictionary.ui.common.text
import eu.calrenex.kmp.dictionary.ui.generated.resources.Res
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_back_to_dictionary
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_copy_passage
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_copy_translation
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_in_english
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_translate_passage
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_translating
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_try_again

import org.jetbrains.compose.resources.stringResource

/**
 * Overrides only the font size of the body style for a finished translation, so the English reads
 * larger than other body text.
 */
private val PASSAGE_ENGLISH_TEXT_SIZE = 17.sp

@Composable
fun LookupPassageDetails(
    passage: PassageState,
    onTranslate: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // verticalScroll lets a long passage and the buttons below it scroll instead of being cut off
    // when the panel is short.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            // weight(1f) gives the quote all width left after the copy button, so the button stays
            // at the right edge even for long German text.
            QuotedGerman(passage.german, Modifier.weight(1f))
            ArtyCopyButton(
                text = passage.german,
                contentDescription = stringResource(Res.string.dictionary_copy_passage),
            )
        }

        Spacer(Modifier.height(ArtyTheme.spacing.space22))

        // Here the translate button alone stands in for the whole English section; the header and
        // text appear only once the passage is not untranslated.
        if (passage.isUntranslated) {
            TranslatePassageButton(
                onClick = onTranslate,
                modifier = Modifier.fillMaxWidth(),
            )
        } else {
            EnglishHeader(passage)
            Spacer(Modifier.height(ArtyTheme.spacing.space8))
            PassageEnglish(passage)
            // A failed translation keeps the error message from PassageEnglish above and adds a
            // retry button that reuses onTranslate with the try-again label.
            if (passage.error != null) {
                Spacer(Modifier.height(ArtyTheme.spacing.space12))
                TranslatePassageButton(
                    onClick = onTranslate,
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(Res.string.dictionary_try_again),
                )
            }
        }

        Spacer(Modifier.height(ArtyTheme.spacing.space22))
        // Clipping before clickable confines the touch ripple of the back caption to the pill
        // shape.
        Text(
            text = stringResource(Res.string.dictionary_back_to_dictionary),
            modifier = Modifier
                .clip(ArtyTheme.shapes.pill)
                .clickable(onClick = onDismiss),
            style = ArtyTheme.typography.caption,
            color = ArtyColors.goldTextDeep,
        )
    }
}

@Composable
private fun EnglishHeader(passage: PassageState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(Res.string.dictionary_in_english).uppercase(),
            style = ArtyTheme.typography.eyebrow,
            color = ArtyColors.mutedText1,
        )
        // The copy action is offered only when english holds a finished translation; while
        // translating or after an error it is hidden, so busy or error output is never copied.
        if (!passage.isTranslating && passage.error == null) {
            ArtyCopyButton(
                text = passage.english,
                contentDescription = stringResource(Res.string.dictionary_copy_translation),
            )
        }
    }
}

@Composable
private fun TranslatePassageButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String = stringResource(Res.string.dictionary_translate_passage),
) {
    Surface(
        shape = ArtyTheme.shapes.pill,
        color = ArtyColors.inkSurface,
        modifier = modifier.clip(ArtyTheme.shapes.pill).clickable(onClick = onClick),
    ) {
        Box(
            modifier = Modifier.padding(vertical = ArtyTheme.spacing.space12),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = label,
                style = ArtyTheme.typography.body,
                color = ArtyColors.goldAccent,
            )
        }
    }
}

@Composable
private fun PassageEnglish(passage: PassageState, modifier: Modifier = Modifier) {
    // Branch order matters: isTranslating wins over error, so a state with both set shows the busy
    // indicator, and english is shown only when neither applies.
    when {
        passage.isTranslating ->
            DictionaryInlineBusy(text = stringResource(Res.string.dictionary_translating), modifier = modifier)
        passage.error != null ->
            Text(
                text = passage.error.text(),
                style = ArtyTheme.typography.caption,
                color = ArtyColors.correctionRed,
                modifier = modifier,
            )
        else ->
            Text(
                text = passage.english,
                style = ArtyTheme.typography.body.copy(fontSize = PASSAGE_ENGLISH_TEXT_SIZE),
                color = ArtyColors.mutedText3,
                modifier = modifier,
            )
    }
}

@Preview(widthDp = 480)
@Composable
private fun LookupPassageDetailsPreview() {
    ArtyTheme {
        // Uses the sample with only german set, so what this preview shows depends on the other
        // PassageState defaults.
        LookupPassageDetails(passage = PASSAGE_SAMPLE, onTranslate = {}, onDismiss = {})
    }
}

@Preview(widthDp = 480)
@Composable
private fun LookupPassageTranslatedPreview() {
    ArtyTheme {
        // Fills in english on a copy of the sample so the layout with translated text can be
        // checked at the same 480dp width.
        LookupPassageDetails(
            passage = PASSAGE_SAMPLE.copy(
                english = "Kiel is the capital city of Schleswig-Holstein and its largest city with a population of 246,900.",
            ),
            onTranslate = {},
            onDismiss = {},
        )
    }
}

/**
 * Shared German sample; each preview starts from it and changes fields through copy.
 */
private val PASSAGE_SAMPLE = PassageState(
    german = "Kiel ist die Landeshauptstadt Schleswig-Holsteins und mit 246.900 Einwohnern dessen größte Stadt.",
)
