/*
 * Renders one theory section as a full-width card holding the heading, the body, then each example
 * as a German line above its English translation. Each German line goes through the private
 * marking extension. That extension takes the character ranges that topicTermRangesIn finds for
 * the given terms and styles each one bold over the highlighter background.
 */
package eu.calrenex.kmp.grammar.ui.theory.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.grammar.domain.theory.Theory
import eu.calrenex.kmp.grammar.domain.theory.topicTermRangesIn

/** One theory section: heading, body, and its examples —
 *  the German in gold text, topic-related terms bolded on the highlighter
 *  background; the English translation beneath in caption muted text. */
@Composable
fun SectionCard(
    section: Theory.Section,
    terms: List<String>,
    modifier: Modifier = Modifier,
) {
    ArtyCard(modifier = modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12)) {
            Text(
                text = section.heading,
                color = ArtyColors.inkText,
                style = ArtyTheme.typography.cardTitle,
            )
            Text(
                text = section.body,
                color = MaterialTheme.colorScheme.onSurface,
                style = ArtyTheme.typography.body,
            )
            // Each example gets its own inner column with the tighter space4 gap, so a German line
            // and its translation read as a pair inside the outer space12 rhythm.
            section.examples.forEach { example ->
                Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4)) {
                    Text(
                        text = example.german.marking(terms),
                        color = ArtyColors.goldTextDeep,
                        style = ArtyTheme.typography.readingBody,
                    )
                    Text(
                        text = example.english,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = ArtyTheme.typography.caption,
                    )
                }
            }
        }
    }
}

/** The German line with every range found by [topicTermRangesIn] for [terms]
 *  bolded on the highlighter background. */
@Composable
private fun String.marking(terms: List<String>): AnnotatedString {
    val mark = SpanStyle(
        fontWeight = FontWeight.Bold,
        background = ArtyColors.selectedWordHighlight,
    )
    // The styled string is rebuilt only when the text, the term list or the span style changes,
    // not on every recomposition.
    return remember(this, terms, mark) {
        buildAnnotatedString {
            // The qualified receiver is needed because plain this inside the builder refers to the
            // builder itself; the whole text is appended first, so each range indexes straight
            // into it.
            append(this@marking)
            for (range in topicTermRangesIn(this@marking, terms)) {
                // IntRange.last is inclusive while addStyle's end is exclusive, so a range of 4..8
                // becomes the span from 4 to 9.
                addStyle(mark, range.first, range.last + 1)
            }
        }
    }
}
