package eu.calrenex.kmp.design.components.molecules

/**
 * Resolved state for a quiz option card.
 *
 * [UNANSWERED] — question not yet answered; card is tappable with neutral styling.
 * [CORRECT]    — this is the correct answer; card uses the correct-answer colors.
 * [CHOSEN_WRONG] — this option was chosen but is incorrect; card uses the wrong-answer colors.
 */
enum class QuizOptionState { UNANSWERED, CORRECT, CHOSEN_WRONG }
