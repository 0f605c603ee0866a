/*
 * Builds a TopicsActions that forwards each navigation call to the matching lambda with its
 * arguments unchanged. Deletion is the only call that goes to the view model.
 */
package eu.calrenex.kmp.speaking.ui.topics

fun topicsActions(
  viewModel: TopicsViewModel,
  onNavigateToChat: (String) -> Unit,
  onNavigateToDialog: (String, String) -> Unit,
  onNavigateToHistory: () -> Unit,
  onNavigateToAudioSettings: () -> Unit,
): TopicsActions = object : TopicsActions {

  override fun openChat(topicId: String) {
    onNavigateToChat(topicId)
  }

  // The order of the arguments is kept: dialog id first, then topic id.
  override fun openDialog(dialogId: String, topicId: String) {
    onNavigateToDialog(dialogId, topicId)
  }

  override fun openHistory() {
    onNavigateToHistory()
  }

  override fun openAudioSettings() {
    onNavigateToAudioSettings()
  }

  override fun deleteDialog(dialogId: String) {
    viewModel.delete(dialogId)
  }
}
