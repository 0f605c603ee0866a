package eu.calrenex.kmp.writing

data class WritingPrompt(
    val id: String,
    val title: String,
    val description: String,
    val level: String,
    val brief: String,
    val pointers: List<String>,
    val suggestedWords: Int,
    val isOpen: Boolean = false,
) {
    /**
     * A prompt in the intermediate and free-writing prompts' terms. Every caller names its
     * arguments; [free] comes first only so that this signature differs from the primary one.
     */
    constructor(
        free: Boolean = false,
        id: String,
        title: String,
        description: String,
        level: String,
        task: String,
        points: List<String>,
        priorityVocabulary: Int,
    ) : this(id, title, description, level, task, points, priorityVocabulary, free)

    /** A prompt in the advanced prompts' terms: the short [topic] line stands as the description. */
    constructor(
        id: String,
        title: String,
        topic: String,
        level: String,
        task: String,
        hints: List<String>,
        targetWords: Int,
    ) : this(id, title, topic, level, task, hints, targetWords, false)
}
