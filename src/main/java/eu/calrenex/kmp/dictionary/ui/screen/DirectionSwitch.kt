/*
 * Draws a tappable pill that shows the current translation direction and hands taps back to the
 * caller through a callback, holding no state of its own. The main composable picks its colors
 * from a single check of the direction, then passes the source accent into a private extension
 * that builds the styled label. Two previews render the pill for each direction inside the theme.
 */
package eu.calrenex.kmp.dictionary.ui.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.domain.models.TranslationDirection

/**
 * Tappable language-pair switcher rendered as a pill button: a refresh icon
 * followed by uppercase flag labels. The pill is black for German to English
 * and white otherwise; the source label and icon use the direction's accent
 * color, the target label uses the correction red. Tapping the pill fires [onSwap].
 */
@Composable
fun DirectionSwitch(
    direction: TranslationDirection,
    onSwap: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only GERMAN_TO_ENGLISH yields true, so every other direction gets the white pill, black text
    // and document accent.
    val germanToEnglish = direction == TranslationDirection.GERMAN_TO_ENGLISH
    val background = if (germanToEnglish) Color.Black else Color.White
    val onBackground = if (germanToEnglish) Color.White else Color.Black
    val sourceColor = if (germanToEnglish) ArtyColors.goldAccent else ArtyColors.documentWordAccent

    // Clip comes before background so the fill is rounded. Clickable sits before padding, so the
    // padded area is part of the touch target.
    Row(
        modifier = modifier
            .clip(ArtyTheme.shapes.pill)
            .background(background)
            .border(BorderStroke(BORDER_WIDTH, ArtyColors.hairlineBorder), ArtyTheme.shapes.pill)
            .clickable(onClick = onSwap)
            .padding(horizontal = ArtyTheme.spacing.space16, vertical = ArtyTheme.spacing.space8),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space4),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null content description, accessibility services announce only the label text.
        Icon(
            imageVector = ArtyIcons.refresh,
            contentDescription = null,
            modifier = Modifier.size(ICON_SIZE),
            tint = sourceColor,
        )
        // This color reaches only the arrow, because the source and target spans set their own
        // colors.
        Text(
            text = direction.flagLabel(sourceColor),
            color = onBackground,
            style = ArtyTheme.typography.body.copy(fontWeight = FontWeight.Bold),
        )
    }
}

/**
 * If source were "de" and target "en", the label would read "DE → EN", with the source and target
 * in different colors.
 */
@Composable
private fun TranslationDirection.flagLabel(sourceColor: Color): AnnotatedString =
    buildAnnotatedString {
        withStyle(SpanStyle(color = sourceColor)) {
            append(source.uppercase())
        }
        append(DIRECTION_ARROW)
        withStyle(SpanStyle(color = ArtyColors.correctionRed)) {
            append(target.uppercase())
        }
    }

/**
 * The spaces around the arrow are the only gap between the two labels.
 */
private const val DIRECTION_ARROW = " → "
private val ICON_SIZE: Dp = 18.dp
private val BORDER_WIDTH: Dp = 1.dp

/**
 * Both previews pass an empty onSwap, so tapping does nothing here.
 */
@Preview
@Composable
private fun DirectionSwitchGermanToEnglishPreview() {
    ArtyTheme {
        DirectionSwitch(direction = TranslationDirection.GERMAN_TO_ENGLISH, onSwap = {})
    }
}

@Preview
@Composable
private fun DirectionSwitchEnglishToGermanPreview() {
    ArtyTheme {
        DirectionSwitch(direction = TranslationDirection.ENGLISH_TO_GERMAN, onSwap = {})
    }
}
