/*
 * Shows a section heading: an optional small uppercase label above a title, stacked left-aligned
 * with fixed theme spacing. SectionHeader builds the column and hands the label to ArtyEyebrow,
 * which sets its case, muted color and style. Two previews show it with and without the label.
 */
package eu.calrenex.kmp.design.components.molecules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme

import java.util.Locale

@Composable
fun SectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    eyebrow: String? = null,
    titleStyle: TextStyle = ArtyTheme.typography.headlineH1
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
        horizontalAlignment = Alignment.Start
    ) {
        // A null eyebrow adds no child, so spacedBy puts no gap above the title.
        eyebrow?.let {
            ArtyEyebrow(text = it)
        }

        Text(
            text = title,
            style = titleStyle,
            color = MaterialTheme.colorScheme.onBackground
        )
    }
}

@Composable
fun ArtyEyebrow(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text.uppercase(Locale.ROOT),
        modifier = modifier,
        color = ArtyColors.mutedText1,
        style = ArtyTheme.typography.eyebrow
    )
}

@Preview
@Composable
private fun SectionHeaderPreview() {
    ArtyTheme {
        SectionHeader(
            title = "Personal details",
            eyebrow = "FORM STEP 1/3"
        )
    }
}

@Preview
@Composable
private fun SectionHeaderWithoutEyebrowPreview() {
    ArtyTheme {
        SectionHeader(title = "Personal details")
    }
}
