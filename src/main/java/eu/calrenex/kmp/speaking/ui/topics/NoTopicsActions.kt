/*
 * Gives a TopicsActions where every call does nothing, for places that need an actions object but
 * should ignore all events.
 */
package eu.calrenex.kmp.speaking.ui.topics

object NoTopicsActions : TopicsActions {
  override fun openChat(topicId: String) {
  }

  override fun openDialog(dialogId: String, topicId: String) {
  }

  override fun openHistory() {
  }

  override fun openAudioSettings() {
  }

  override fun deleteDialog(dialogId: String) {
  }
}
