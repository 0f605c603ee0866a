/*
 * Fixed corner shapes shared by ArtyTheme.shapes.
 */
package eu.calrenex.kmp.design.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object ArtyShapes {
    val wordSpan: Shape = RoundedCornerShape(4.dp)
    val navItem: Shape = RoundedCornerShape(9.dp)
    val cardSmall: Shape = RoundedCornerShape(12.dp)
    val cardLarge: Shape = RoundedCornerShape(16.dp)
    /**
     * The corner radius is clamped to half the smaller side, so ends come out fully round.
     */
    val pill: Shape = RoundedCornerShape(100.dp)
}
