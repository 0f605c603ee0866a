/*
 * Holds a fixed set of Compose text styles built from two font families given to the constructor:
 * serif for the display, headline, card, word, reading, body and quote styles, and sans for
 * caption and eyebrow. Each style is built once, when the instance is constructed, from those
 * families and fixed sizes, weights and line heights. Equality and hashing look only at the two
 * families.
 */
package eu.calrenex.kmp.design.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Typography tokens: serif for headlines and reading text, sans for meta text.
 */
@Immutable
@Suppress("MagicNumber")
class ArtyTypography(
    private val serif: FontFamily = FontFamily.Serif,
    private val sans: FontFamily = FontFamily.SansSerif,
) {
    /**
     * Line height 46 over a 40sp size gives a tight ratio of 1.15, which suits large single-line
     * headings.
     */
    val displayHero: TextStyle =
        TextStyle(
            fontFamily = serif,
            fontWeight = FontWeight.SemiBold,
            fontSize = 40.sp,
            lineHeight = 46.sp,
        )

    val headlineH1: TextStyle =
        TextStyle(
            fontFamily = serif,
            fontWeight = FontWeight.SemiBold,
            fontSize = 36.sp,
            lineHeight = 42.sp,
        )

    val cardTitle: TextStyle =
        TextStyle(
            fontFamily = serif,
            fontWeight = FontWeight.Medium,
            fontSize = 28.sp,
            lineHeight = 34.sp,
        )

    val wordDisplay: TextStyle =
        TextStyle(
            fontFamily = serif,
            fontWeight = FontWeight.Medium,
            fontSize = 34.sp,
            lineHeight = 40.sp,
        )

    // Main reading column — generous leading.
    val readingBody: TextStyle =
        TextStyle(
            fontFamily = serif,
            fontWeight = FontWeight.Normal,
            fontSize = 23.sp,
            lineHeight = 44.85.sp,
        )

    /**
     * 28sp leading on 20sp text is a 1.4 ratio, tighter than readingBody's 44.85 on 23, which is
     * 1.95.
     */
    val body: TextStyle =
        TextStyle(
            fontFamily = serif,
            fontWeight = FontWeight.Normal,
            fontSize = 20.sp,
            lineHeight = 28.sp,
        )

    val pullQuote: TextStyle =
        TextStyle(
            fontFamily = serif,
            fontWeight = FontWeight.Normal,
            fontSize = 17.sp,
            lineHeight = 26.sp,
            fontStyle = FontStyle.Italic,
        )

    // Meta + chrome in sans-serif.
    val caption: TextStyle =
        TextStyle(
            fontFamily = sans,
            fontWeight = FontWeight.Normal,
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )

    /**
     * No lineHeight is set, so it stays unspecified and takes whatever the surrounding style
     * supplies. The letterSpacing of 0.14em scales with size: at 12sp it is about 1.68sp.
     */
    val eyebrow: TextStyle =
        TextStyle(
            fontFamily = sans,
            fontWeight = FontWeight.Medium,
            fontSize = 12.sp,
            letterSpacing = 0.14.em,
        )

    /**
     * Comparing the families is enough, because every style is built only from them and fixed
     * constants, so equal families give equal styles.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
            other is ArtyTypography &&
            serif == other.serif &&
            sans == other.sans

    /**
     * Combines the same two fields that equals compares, so equal instances always hash alike.
     */
    override fun hashCode(): Int = 31 * serif.hashCode() + sans.hashCode()
}
