package eu.calrenex.kmp.speaking.ui.topics.components

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.models.Topic
import eu.calrenex.kmp.design.components.molecules.TopicCard as DesignTopicCard

/** A topic of the learner's level as a card; tapping it opens the chat on that topic. */
@Composable
fun TopicCard(
    topic: Topic,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clipping comes before clickable so the touch feedback keeps the card's rounded shape. A
    // topic without a level passes an empty code.
    DesignTopicCard(
        topic.title,
        topic.description,
        topic.level?.code.orEmpty(),
        modifier.clip(ArtyTheme.shapes.cardLarge).clickable(onClick = onClick),
    )
}
