/*
 * Lists the events the topics screen raises, navigation and dialog deletion; @Stable lets Compose
 * skip recomposing when it is unchanged.
 */
package eu.calrenex.kmp.speaking.ui.topics

import androidx.compose.runtime.Stable

@Stable
interface TopicsActions {
  fun openChat(topicId: String)

  fun openDialog(dialogId: String, topicId: String)

  fun openHistory()

  fun openAudioSettings()

  fun deleteDialog(dialogId: String)
}
