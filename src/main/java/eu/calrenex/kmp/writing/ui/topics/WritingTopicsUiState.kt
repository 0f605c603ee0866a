/*
 * Every field has a default, so WritingTopicsUiState() starts with empty lists, the default level
 * and no free topic or pending deletion.
 */
package eu.calrenex.kmp.writing.ui.topics

import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.writing.WritingSubmission
import eu.calrenex.kmp.writing.WritingTopic

internal data class WritingTopicsUiState(
    val level: LanguageLevel = LanguageLevel.DEFAULT,
    val topics: List<WritingTopic> = emptyList(),
    val freeTopic: WritingTopic? = null,
    val today: List<WritingSubmission> = emptyList(),
    val pendingDeletion: WritingSubmission? = null,
)
