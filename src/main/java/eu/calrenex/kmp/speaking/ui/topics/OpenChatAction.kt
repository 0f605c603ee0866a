/*
 * Wraps a no-argument callback that opens chat for the topic captured at construction, passing its
 * id.
 */
package eu.calrenex.kmp.speaking.ui.topics

import eu.calrenex.kmp.speaking.models.Topic

internal class OpenChatAction(
  private val actions: TopicsActions,
  private val topic: Topic,
) : Function0<Unit> {
  override fun invoke() {
    actions.openChat(topic.id)
  }
}
