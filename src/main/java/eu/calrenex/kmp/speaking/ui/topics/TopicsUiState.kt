/*
 * Holds one immutable snapshot of the topics screen: level, topics, an optional free-talk topic
 * and today's conversations, all empty or default unless set.
 */
package eu.calrenex.kmp.speaking.ui.topics

import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.speaking.models.ConversationHeld
import eu.calrenex.kmp.speaking.models.Topic

data class TopicsUiState(
  val level: LanguageLevel = LanguageLevel.DEFAULT,
  val topics: List<Topic> = emptyList(),
  val freeTalk: Topic? = null,
  val today: List<ConversationHeld> = emptyList(),
)
