package eu.calrenex.kmp.writing

/**
 * The free-writing prompt: no topic, no level, no points. It is not part of
 * [WRITING_PROMPTS].
 */
val FREE_WRITING_PROMPT = WritingPrompt(
    id = "freies-schreiben",
    title = "Freies Schreiben",
    description = "Kein Thema — schreib über das, womit du gekommen bist",
    level = "",
    task = "Kein Thema, keine Vorgaben. Schreib über das, was dich gerade beschäftigt — Arty liest, was da steht, und sagt dir, wie dein Deutsch darin klingt.",
    points = emptyList(),
    priorityVocabulary = 120,
    free = true,
)

/** Every authored writing prompt, across all levels. */
val WRITING_PROMPTS = BEGINNER_WRITING_PROMPTS + INTERMEDIATE_WRITING_PROMPTS + ADVANCED_WRITING_PROMPTS

/**
 * A writing prompt by id. The id of [FREE_WRITING_PROMPT] resolves to that
 * prompt; any other id is looked up in [WRITING_PROMPTS].
 */
fun writingPromptOrNull(promptId: String): WritingPrompt? =
    if (promptId == FREE_WRITING_PROMPT.id) FREE_WRITING_PROMPT
    else WRITING_PROMPTS.firstOrNull { it.id == promptId }
