/*
 * Builds the serif and sans font families from bundled resource fonts, called from ArtyTheme and
 * passed into ArtyTypography. Both functions are composable because the resource Font loader is,
 * so they can only run during composition.
 */
package eu.calrenex.kmp.design.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import eu.calrenex.kmp.design.theme.generated.resources.Res
import eu.calrenex.kmp.design.theme.generated.resources.dejavu_sans_bold
import eu.calrenex.kmp.design.theme.generated.resources.dejavu_sans_regular
import eu.calrenex.kmp.design.theme.generated.resources.dejavu_serif_bold
import eu.calrenex.kmp.design.theme.generated.resources.dejavu_serif_bold_italic
import eu.calrenex.kmp.design.theme.generated.resources.dejavu_serif_italic
import eu.calrenex.kmp.design.theme.generated.resources.dejavu_serif_regular

import org.jetbrains.compose.resources.Font

/**
 * Four faces cover regular, italic, bold and bold italic, so each weight and style pair used with
 * it has its own file.
 */
@Composable
fun artySerifFamily(): FontFamily = FontFamily(
    Font(Res.font.dejavu_serif_regular, FontWeight.Normal, FontStyle.Normal),
    Font(Res.font.dejavu_serif_italic, FontWeight.Normal, FontStyle.Italic),
    Font(Res.font.dejavu_serif_bold, FontWeight.Bold, FontStyle.Normal),
    Font(Res.font.dejavu_serif_bold_italic, FontWeight.Bold, FontStyle.Italic),
)

/**
 * Only upright regular and bold faces exist, so italic or other weights have no file of their own
 * in this family.
 */
@Composable
fun artySansFamily(): FontFamily = FontFamily(
    Font(Res.font.dejavu_sans_regular, FontWeight.Normal, FontStyle.Normal),
    Font(Res.font.dejavu_sans_bold, FontWeight.Bold, FontStyle.Normal),
)
