/*
 * Renders one StatCard whose value is passed as the text "12", not a number.
 */
package eu.calrenex.kmp.design.components.molecules

import androidx.compose.runtime.Composable

@Composable
private fun StatCardStreakPreview() {
    StatCard(
        value = "12",
        label = "day streak",
    )
}
