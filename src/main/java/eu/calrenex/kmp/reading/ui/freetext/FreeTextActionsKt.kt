package eu.calrenex.kmp.reading.ui.freetext

/**
 * Builds the [FreeTextActions] binding [viewModel]'s intents for the paste screen.
 */
fun freeTextActions(
  viewModel: FreeTextViewModel,
  untitled: String,
  whenEmpty: String,
  onCancel: () -> Unit,
): FreeTextActions = object : FreeTextActions {
  override fun onTextChange(text: String) = viewModel.onTextChange(text)
  // untitled and whenEmpty are fixed when these actions are built; later values never reach
  // readText.
  override fun readText() = viewModel.readText(untitled = untitled, whenEmpty = whenEmpty)
  override fun cancel() = onCancel()
}
