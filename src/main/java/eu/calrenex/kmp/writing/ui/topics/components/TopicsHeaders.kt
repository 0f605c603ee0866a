/*
 * Builds the topics page's title header and its "Today" section header from shared design
 * components and string resources. Both headers use HEADER_GAP, but in different ways: the title
 * pads only below it, and the Today row pads above and below. TodayHeader holds no state, because
 * the caller passes in the count and the history callback. Three previews cover the title and both
 * branches of the Today label.
 */
package eu.calrenex.kmp.writing.ui.topics.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import eu.calrenex.kmp.design.components.atoms.ArtyIconButton
import eu.calrenex.kmp.design.components.molecules.HeaderRow
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_other_days
import eu.calrenex.kmp.writing.ui.generated.resources.writing_today
import eu.calrenex.kmp.writing.ui.generated.resources.writing_today_count
import eu.calrenex.kmp.writing.ui.generated.resources.writing_topics_title

import org.jetbrains.compose.resources.stringResource

/** Vertical spacing used by the topics page headers. */
val HEADER_GAP: Dp = 18.dp

/**
 * The Topics page header: the "Topics" title with [HEADER_GAP] of space below it.
 */
@Composable
fun TopicsHeader(modifier: Modifier = Modifier) {
    // The gap is added after the caller's modifier, so any padding the caller passes sits outside
    // the gap.
    SectionHeader(
        title = stringResource(Res.string.writing_topics_title),
        modifier = modifier.padding(bottom = HEADER_GAP)
    )
}

/**
 * The "Today" section header: label on the left, the history (date) icon shortcut on the
 * right. The label includes [count] when it is not zero.
 */
@Composable
fun TodayHeader(count: Int, onNavigateToHistory: () -> Unit, modifier: Modifier = Modifier) {
    // Vertical padding applies HEADER_GAP to both the top and the bottom, which adds 36 dp of
    // height in total.
    HeaderRow(
        modifier = modifier.padding(vertical = HEADER_GAP),
        actions = {
            ArtyIconButton(
                icon = ArtyIcons.date,
                contentDescription = stringResource(Res.string.writing_other_days),
                onClick = onNavigateToHistory,
            )
        }
    ) {
        // The label goes in the row's content slot, and the icon button goes in the actions slot.
        Text(
            text = if (count == 0) {
                // A count of zero uses the plain label, so "0" is never shown.
                stringResource(Res.string.writing_today)
            } else {
                // Any other value, negatives included, fills the format placeholder; for example,
                // a count of 3 gives a label containing 3.
                stringResource(Res.string.writing_today_count, count)
            },
            style = ArtyTheme.typography.cardTitle,
            color = MaterialTheme.colorScheme.onBackground
        )
    }
}

@Preview(widthDp = 1440)
@Composable
private fun TopicsHeaderPreview() {
    // The theme wrapper supplies ArtyTheme.typography, which TodayHeader reads for its text style.
    ArtyTheme {
        TopicsHeader()
    }
}

@Preview(widthDp = 1440)
@Composable
private fun TodayHeaderPreview() {
    ArtyTheme {
        // A count of 3 exercises the formatted branch.
        TodayHeader(count = 3, onNavigateToHistory = {})
    }
}

@Preview(widthDp = 1440)
@Composable
private fun TodayHeaderEmptyPreview() {
    ArtyTheme {
        // A count of 0 exercises the plain-label branch.
        TodayHeader(count = 0, onNavigateToHistory = {})
    }
}
