/*
 * Renders one dictionary entry as a vertical stack: an optional uppercased part-of-speech label,
 * the displayed word, then a row holding the translation and a copy button. When a base form is
 * present it appears as a card. Any remaining related forms, minus a case-insensitive match of the
 * base word, appear as chips. Taps on the card and on the chips all report a word string through
 * the single onSelectForm callback, so the caller decides where to go.
 */
package eu.calrenex.kmp.dictionary.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import eu.calrenex.kmp.design.components.atoms.ArtyCopyButton
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.domain.models.BaseForm
import eu.calrenex.kmp.dictionary.ui.generated.resources.Res
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_copy_word
import eu.calrenex.kmp.dictionary.ui.generated.resources.dictionary_base_form
import org.jetbrains.compose.resources.stringResource

/**
 * Joins word and translation in the copied text, so the preview entry copies as "întorsăturilor —
 * turnings".
 */
private const val ENTRY_SEPARATOR = " — "
private val TRANSLATION_TEXT_SIZE = 18.sp

/** The word, its part of speech, translation, base form and related forms. */
@Composable
fun WordEntryDetails(
    display: String,
    partOfSpeech: String,
    translation: String,
    baseForm: BaseForm?,
    relatedForms: List<String>,
    onSelectForm: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // A blank part of speech skips both the label and its spacer, so the word starts at the
        // top with no gap.
        if (partOfSpeech.isNotBlank()) {
            Text(
                text = partOfSpeech.uppercase(),
                style = ArtyTheme.typography.eyebrow,
                color = ArtyColors.mutedText1,
            )
            Spacer(modifier = Modifier.height(ArtyTheme.spacing.space4))
        }
        Text(
            text = display,
            style = ArtyTheme.typography.wordDisplay,
            color = ArtyColors.inkText,
        )
        Spacer(modifier = Modifier.height(ArtyTheme.spacing.space4))
        // The translation's weight(1f) lets it take the leftover width, which keeps the copy
        // button at the end of the row even when a translation is long.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = translation,
                style = ArtyTheme.typography.body.copy(fontSize = TRANSLATION_TEXT_SIZE),
                color = ArtyColors.mutedText3,
                modifier = Modifier.weight(1f),
            )
            ArtyCopyButton(
                text = "$display$ENTRY_SEPARATOR$translation",
                contentDescription = stringResource(Res.string.dictionary_copy_word),
            )
        }
        // The base form gets its tappable card; other related forms remain as smaller chips.
        baseForm?.let {
            Spacer(modifier = Modifier.height(ArtyTheme.spacing.space16))
            // Reports the base form's word rather than display, so a tap selects the base entry.
            BaseFormCard(base = it, onSelect = { onSelectForm(it.word) })
        }
        // When baseForm is null, equals(null) is false and every form is kept; otherwise
        // "Întorsătură" is dropped for base word "întorsătură".
        val otherForms = relatedForms.filterNot { it.equals(baseForm?.word, ignoreCase = true) }
        // An empty filtered list adds neither spacer nor chips.
        if (otherForms.isNotEmpty()) {
            Spacer(modifier = Modifier.height(ArtyTheme.spacing.space16))
            WordChips(
                title = stringResource(Res.string.dictionary_base_form),
                words = otherForms,
                onSelect = onSelectForm,
            )
        }
    }
}

@Preview(widthDp = 480)
@Composable
private fun WordEntryDetailsPreview() {
    ArtyTheme {
        // With relatedForms empty, this preview shows the base form card and no chips.
        WordEntryDetails(
            display = "întorsăturilor",
            partOfSpeech = "NOUN ROMANIAN NOUN FEM PL",
            translation = "turnings",
            baseForm = BaseForm("întorsătură", "întorsătură", "turning", "noun"),
            relatedForms = emptyList(),
            onSelectForm = {},
        )
    }
}
