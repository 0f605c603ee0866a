package eu.calrenex.kmp.writing

import eu.calrenex.kmp.settings.domain.language.LanguageLevel

/** A writing topic offered to the learner. */
data class WritingTopic(
    val id: String,
    val title: String,
    val description: String,
    val level: LanguageLevel?,
    val brief: String,
    val pointers: List<String>,
    val suggestedWords: Int,
    val isOpen: Boolean = false,
)

/** Maps a prompt definition to its domain topic, resolving the level id. */
internal fun WritingPrompt.toDomain(): WritingTopic =
    WritingTopic(
        id = id,
        title = title,
        description = description,
        level = LanguageLevel.fromId(level),
        brief = brief,
        pointers = pointers,
        suggestedWords = suggestedWords,
        isOpen = isOpen,
    )
