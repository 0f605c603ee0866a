/*
 * Provides a FeedbackActions whose three callbacks all return Unit, so calling them does nothing.
 */
package eu.calrenex.kmp.speaking.ui.feedback

import eu.calrenex.kmp.speaking.models.FeedbackReport

internal object NoFeedbackActions : FeedbackActions {
    override fun saveWord(word: FeedbackReport.SuggestedWord) = Unit
    override fun requestFeedback() = Unit
    override fun navigateBack() = Unit
}
