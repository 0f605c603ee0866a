package eu.calrenex.kmp.speaking.conversation

/** The catch-all topic without a fixed subject or level. */
internal val OPEN_TOPIC = TutorTopic(
    id = "freies-gespraech",
    title = "Freies Gespräch",
    description = "Kein Thema — sprich über das, womit du gekommen bist",
    level = "",
    scriptedQuestions = listOf(
        "Worüber möchtest du heute sprechen?",
        "Erzähl mir mehr davon.",
        "Wie ist es dazu gekommen?",
        "Was beschäftigt dich sonst gerade?",
    ),
    isOpen = true,
)

/** All topics, ordered easiest first. */
val TUTOR_TOPICS: List<TutorTopic> = BEGINNER_TOPICS + INTERMEDIATE_TOPICS + ADVANCED_TOPICS

/** The catalogue entry for [topicId], or null if it is not a known topic. */
fun topicOrNull(topicId: String): TutorTopic? =
    if (topicId == OPEN_TOPIC.id) OPEN_TOPIC else TUTOR_TOPICS.firstOrNull { it.id == topicId }
