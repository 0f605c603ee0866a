package eu.calrenex.kmp.dictionary.ui.lookuptext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.SpanStyle
import eu.calrenex.kmp.design.theme.ArtyColors

/** Decides which word lookups are painted, and how the gestures treat them. */
@Immutable
data class LookupTextMarks(
    /** Saved lemmas, painted with [LookupTextStyles.saved]. */
    val savedLemmas: Set<String> = emptySet(),
    /** Lemmas of saved forms, painted with [LookupTextStyles.savedForm]. */
    val savedFormLemmas: Set<String> = emptySet(),
    /**
     * Reading allow-list: when non-null, a word only reads on hover while its
     * lemma is in this set; when null, words read on hover by default.
     * Painting always follows the saved sets.
     */
    val hoverableLemmas: Set<String>? = null,
    /** The selected lemma, painted with [LookupTextStyles.selected]. */
    val selectedLemma: String? = null,
    /** Lemma → meaning, shown only for saved lemmas (see [meaningOf]). */
    val meanings: Map<String, String> = emptyMap(),
    val styles: LookupTextStyles,
) {
    /**
     * The meaning recorded for [lemma], or null unless the lemma is saved or a
     * saved form.
     */
    fun meaningOf(lemma: String): String? =
        meanings[lemma]?.takeIf { lemma in savedLemmas || lemma in savedFormLemmas }

    /** A word reads on hover when it has no meaning to show and [hoverableLemmas] allows it. */
    internal fun readsOnHover(lemma: String): Boolean {
        // A word with a meaning to show never reads on hover, even when the allow-list contains
        // its lemma.
        if (meaningOf(lemma) != null) return false
        return hoverableLemmas == null || lemma in hoverableLemmas
    }

    /**
     * The passive style for [lemma], or null when nothing should be painted and
     * the enclosing span styling should show through.
     */
    internal fun styleOf(lemma: String, isHovered: Boolean): SpanStyle? = when {
        // Selection beats hover, so the selected word keeps its style under the pointer; the
        // isNotEmpty check stops an empty lemma from matching an empty selectedLemma.
        lemma.isNotEmpty() && lemma == selectedLemma -> styles.selected
        // Hover is checked before the empty-lemma case, so a hovered word with an empty lemma
        // still gets the hover cue.
        isHovered -> styles.hovered
        // Past hover, an empty lemma is never painted, even if a saved set holds the empty string.
        lemma.isEmpty() -> null
        // A lemma in both saved sets is painted as saved, since savedLemmas is checked first.
        lemma in savedLemmas -> styles.saved
        lemma in savedFormLemmas -> styles.savedForm
        else -> null
    }
}

/** [LookupTextStyles] drawn from the shared [ArtyColors] vocabulary. */
@Composable
@ReadOnlyComposable
fun lookupTextStyles(
    saved: SpanStyle = SpanStyle(background = ArtyColors.savedWordHighlight),
    savedForm: SpanStyle = SpanStyle(background = ArtyColors.savedFormHighlight),
    hovered: SpanStyle = SpanStyle(background = ArtyColors.hoveredWordHighlight),
    selected: SpanStyle = SpanStyle(background = ArtyColors.selectedWordHighlight),
    phrase: SpanStyle = SpanStyle(background = ArtyColors.selectedPassageHighlight),
): LookupTextStyles = LookupTextStyles(saved, savedForm, hovered, selected, phrase)
