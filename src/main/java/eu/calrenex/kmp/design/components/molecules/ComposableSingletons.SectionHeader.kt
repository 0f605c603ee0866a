/*
 * Renders SectionHeader twice with German sample text. The first call passes a title and an
 * eyebrow, the second a title alone.
 */
package eu.calrenex.kmp.design.components.molecules

import androidx.compose.runtime.Composable

@Composable
private fun SectionHeaderGreetingPreview() {
    SectionHeader(
        title = "Was lernen wir heute?",
        eyebrow = "Guten Abend",
    )
}

@Composable
private fun SectionHeaderTopicPreview() {
    SectionHeader(title = "Wähl ein Thema zum Sprechen")
}
