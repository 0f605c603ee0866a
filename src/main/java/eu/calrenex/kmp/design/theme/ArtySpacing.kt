/*
 * Fixed spacing steps, each named after its dp value, that ArtyTheme provides unchanged through
 * ArtyTheme.spacing.
 */
package eu.calrenex.kmp.design.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ArtySpacing {
    val space4: Dp = 4.dp
    val space8: Dp = 8.dp
    val space12: Dp = 12.dp
    val space14: Dp = 14.dp
    val space16: Dp = 16.dp
    val space18: Dp = 18.dp
    val space22: Dp = 22.dp
    val space28: Dp = 28.dp
    val space32: Dp = 32.dp
    val space40: Dp = 40.dp
    val space44: Dp = 44.dp
    val space52: Dp = 52.dp
}
