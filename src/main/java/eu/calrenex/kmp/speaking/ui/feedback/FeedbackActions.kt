package eu.calrenex.kmp.speaking.ui.feedback

import androidx.compose.runtime.Stable
import eu.calrenex.kmp.speaking.models.FeedbackReport

/**
 * Stable bundle of callbacks for the feedback surfaces, so they can keep stable
 * parameter types.
 */
@Stable
interface FeedbackActions {
	/**
	 * Called with one suggested word from the report; the view model does the saving, so nothing
	 * is stored here.
	 */
	fun saveWord(word: FeedbackReport.SuggestedWord)

	fun requestFeedback()

	fun navigateBack()
}

/** Creates [FeedbackActions] that forward to [viewModel] and [onNavigateBack]. */
fun feedbackActions(
	viewModel: FeedbackViewModel,
	onNavigateBack: () -> Unit,
): FeedbackActions =
	object : FeedbackActions {
		override fun saveWord(word: FeedbackReport.SuggestedWord) = viewModel.saveSuggestedWord(word)

		// Forwards directly with no guard, so any check against a running or unavailable analysis
		// is left to the view model.
		override fun requestFeedback() = viewModel.requestFeedback()

		// Calls the captured lambda, so the same lambda passed in is used on every call.
		override fun navigateBack() = onNavigateBack()
	}
