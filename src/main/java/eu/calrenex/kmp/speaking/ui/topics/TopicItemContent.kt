/*
 * Draws one lazy grid cell as a clickable topic card whose click opens chat for that topic.
 */
package eu.calrenex.kmp.speaking.ui.topics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import eu.calrenex.kmp.design.components.molecules.TopicCard
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.speaking.models.Topic

class TopicItemContent(
  private val items: List<Any?>,
  private val actions: TopicsActions,
) {
  @Composable
  operator fun invoke(
    scope: LazyGridItemScope,
    index: Int,
  ) {
    // The cast throws if the item at this index is not a Topic, so only topic indexes may reach
    // here.
    val topic = items[index] as Topic
    // A missing level gives an empty level code. Keying remember on actions and topic keeps the
    // same click callback until either changes.
    TopicCard(
      topic.title,
      topic.description,
      topic.level?.code.orEmpty(),
      Modifier.clip(ArtyTheme.shapes.cardLarge)
        .clickable(onClick = remember(actions, topic) { OpenChatAction(actions, topic) })
    )
  }
}
