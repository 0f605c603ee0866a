/*
 * Holds the prompt text and sizing constants that the exercise service sends to the LLM. The
 * system prompt fixes the JSON shape the service decodes, an exercises array of prompt, options,
 * answer and explanation. exerciseRequest fills in the lesson-specific details: topic, level,
 * sections, pitfalls and example sentences to avoid.
 */
package eu.calrenex.kmp.grammar.data.exercises

import eu.calrenex.kmp.grammar.domain.theory.TheoryLesson

/**
 * Together with the overhead below, a request for 3 items gets 1500 + 3 × 1000 = 4500 tokens. A
 * count of 0 or below is budgeted as one item.
 */
private const val TOKENS_PER_EXERCISE = 1000

private const val EXERCISE_OVERHEAD_TOKENS = 1500

const val EXERCISE_TEMPERATURE = 0.4

/**
 * Stated to the model only in the request text. The system prompt separately asks for four
 * options, so the two must change together.
 */
private const val OPTIONS_PER_EXERCISE = 4

val EXERCISE_SYSTEM_PROMPT: String = """
You write multiple-choice practice items for a German learner working through one specific
grammar topic. Answer with a single JSON object and nothing else, in exactly this shape:

{
  "exercises": [
    {
      "prompt": "a German sentence with ___ where the answer goes",
      "options": ["four German forms", "…", "…", "…"],
      "answer": "the one option that is correct, copied exactly",
      "explanation": "one sentence in English saying why"
    }
  ]
}

Rules:
- Every item must test the topic named in the request and nothing else. If an item would also
  work as practice for a different topic, it is the wrong item.
- Exactly one option may be correct. If two would pass in real German, rewrite the item.
- "answer" must be one of "options", character for character.
- The four options must be genuinely different from one another, and the wrong ones must be
  the mistakes a learner at this level actually makes — not nonsense words.
- Keep the sentences at the stated CEFR level: everyday vocabulary, one clause unless the
  topic is about more than one.
- Vary which position the correct answer sits in.
- "explanation" is one plain English sentence naming the rule at work. No markdown, no bullet
  characters, no emojis.
- Never repeat an example sentence given to you in the request.
""".trimIndent()

/** Token budget for a reply of [count] items; at least one item is always budgeted. */
fun exerciseTokensFor(count: Int): Int =
    EXERCISE_OVERHEAD_TOKENS + count.coerceAtLeast(1) * TOKENS_PER_EXERCISE

/**
 * Asks for exactly count items, the same number the service keeps at most. The example list
 * flattens every section's examples so the model can avoid reusing them.
 */
fun exerciseRequest(lesson: TheoryLesson, count: Int): String = """
    Topic: ${lesson.title} (CEFR ${lesson.level.uppercase()})
    What it covers: ${lesson.summary}

    The learner has just read this explanation:
    ${lesson.sections.joinToString("\n") { "- ${it.heading}: ${it.body}" }}

    Mistakes to target:
    ${lesson.pitfalls.joinToString("\n") { "- $it" }}

    Example sentences already shown to them (do not reuse these):
    ${lesson.sections.flatMap { it.examples }.joinToString("\n") { "- ${it.german}" }}

    Write $count items, each with exactly $OPTIONS_PER_EXERCISE options.
""".trimIndent()
