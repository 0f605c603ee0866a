/*
 * Wraps a ChatViewModel so answerLearner can be invoked as a suspend function object.
 */
package eu.calrenex.kmp.speaking.ui.chat

/** Suspend reference to [ChatViewModel.answerLearner]. */
private class AnswerLearnerReference(private val receiver: ChatViewModel) {
    suspend operator fun invoke(request: TutorRequest) = receiver.answerLearner(request)
}
