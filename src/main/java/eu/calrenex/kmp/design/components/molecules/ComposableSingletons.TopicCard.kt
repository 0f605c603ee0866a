/*
 * Renders one TopicCard with a sample title and description, and a level range given as one
 * string.
 */
package eu.calrenex.kmp.design.components.molecules

import androidx.compose.runtime.Composable

@Composable
private fun TopicCardTravelPreview() {
    TopicCard(
        title = "Reisen",
        description = "Talk about trips, transport and travel plans.",
        level = "A2-B1",
    )
}
