package eu.calrenex.kmp.speaking.models

import eu.calrenex.kmp.settings.domain.language.LanguageLevel

/**
 * A conversation topic, decoupled from the backend's wire format (`TutorTopic`).
 * `TutorTopic.toDomain` maps it here.
 *
 * @param isOpen True for a free-conversation row rather than a real topic.
 */
data class Topic(
    val id: String,
    val title: String,
    val description: String,
    val level: LanguageLevel?,
    val isOpen: Boolean = false
)
