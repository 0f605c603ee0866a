/*
 * A three-tier quiz outcome, chosen by QuizScore.verdict from the score's percentage.
 */
package eu.calrenex.kmp.vocabulary.domain.training

public enum class QuizVerdict { EXCELLENT, GOOD, KEEP_GOING }
