/*
 * Draws one cell of a lazy topic grid: invoke reads the topic at the index, clips the cell to a
 * large card shape and makes a tap call onNavigateToEditor with the topic id and null.
 */
package eu.calrenex.kmp.writing.ui.topics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import eu.calrenex.kmp.design.components.molecules.TopicCard
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.writing.WritingTopic

/** Renders the topic at a grid index as a card that opens the editor for it. */
class ItemsContent(
    private val items: List<WritingTopic>,
    private val onNavigateToEditor: (String, String?) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val topic = items[index]
        val modifier = Modifier.clip(ArtyTheme.shapes.cardLarge)
        // Keyed on the callback and topic, so recomposition reuses the same click lambda until
        // either one changes.
        val onClick = remember(onNavigateToEditor, topic) {
            { onNavigateToEditor(topic.id, null) }
        }
        TopicCard(
            topic.title,
            topic.description,
            topic.level?.code.orEmpty(),
            modifier.clickable(onClick = onClick),
        )
    }
}
