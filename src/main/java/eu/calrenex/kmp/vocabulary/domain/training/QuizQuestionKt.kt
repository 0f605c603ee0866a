/*
 * Checks a picked quiz option by exact, case-sensitive string equality with the correct
 * translation.
 */
@file:JvmName("QuizQuestionKt")

package eu.calrenex.kmp.vocabulary.domain.training

fun QuizQuestion.isCorrectOption(pickedOption: String): Boolean = pickedOption == correctTranslation
