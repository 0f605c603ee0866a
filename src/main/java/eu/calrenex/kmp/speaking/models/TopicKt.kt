@file:JvmName("TopicKt")

package eu.calrenex.kmp.speaking.models

import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.speaking.conversation.TutorTopic

/** Maps the backend's wire-format [TutorTopic] to the app's [Topic]. */
fun TutorTopic.toDomain(): Topic =
    Topic(
        id = id,
        title = title,
        description = description,
        level = LanguageLevel.fromId(level),
        isOpen = isOpen
    )
