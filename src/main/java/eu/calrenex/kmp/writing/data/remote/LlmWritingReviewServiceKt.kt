/*
 * Builds the pieces of an LLM writing review request: the token ceiling, the fixed system prompt
 * that sets the shape of the JSON reply, and the user message that describes the brief and the
 * learner's text. It also maps a decoded score object to a ScoreCard and clamps its percentage.
 */
package eu.calrenex.kmp.writing.data.remote

import eu.calrenex.kmp.writing.WritingFeedback
import eu.calrenex.kmp.writing.WritingPrompt
import eu.calrenex.kmp.writing.analyseWriting

/**
 * The generation ceiling for a review: a fixed overhead plus a share per character of the
 * learner's text, kept between [MIN_REVIEW_TOKENS] and [MAX_REVIEW_TOKENS].
 */
internal fun reviewTokensFor(text: String): Int =
    (REVIEW_OVERHEAD_TOKENS + text.length / REVIEW_TOKENS_PER_CHAR)
        .coerceIn(MIN_REVIEW_TOKENS, MAX_REVIEW_TOKENS)

/**
 * Worked example: 2,000 characters give 4,400 + 1,000 = 5,400, which is raised to the 5,600 floor.
 * Because of integer division, the floor holds up to 2,401 characters.
 */
private const val REVIEW_OVERHEAD_TOKENS = 4_400
private const val REVIEW_TOKENS_PER_CHAR = 2
/**
 * With the text capped at MAX_TEXT_CHARS, the sum is at most 4,400 + 3,000 = 7,400.
 */
private const val MAX_REVIEW_TOKENS = 11_000
private const val MIN_REVIEW_TOKENS = 5_600

/** A longer submission is cut off at this many characters. */
internal const val MAX_TEXT_CHARS = 6_000

/**
 * Used as the temperature of the review request.
 */
internal const val REVIEW_TEMPERATURE = 0.3

/**
 * Upper bound for a ScoreCard percent; the lower bound is zero.
 */
private const val MAX_SCORE = 100

/**
 * The JSON shape requested here is what the service then tries to decode as ReviewJson, and a
 * reply that does not decode is reported as garbled. trimIndent strips the common leading
 * indentation of the raw string.
 */
internal val REVIEW_SYSTEM_PROMPT = """
    You review short pieces of German written by a language learner. Answer with a single JSON
    object and nothing else, in exactly this shape:

    {
      "headline": "one warm sentence in English about this piece specifically",
      "grammar": {"label": "Grammar", "grade": "short word", "score": 72},
      "vocabulary": {"label": "Vocabulary", "grade": "short word", "score": 80},
      "structure": {"label": "Structure", "grade": "short word", "score": 65},
      "whatWentWell": "two or three sentences in English, about this text and no other",
      "corrections": [{"wrong": "their German, verbatim", "right": "corrected German", "note": "why, in English"}],
      "improvements": [{"title": "short label", "suggestion": "one or two sentences in English"}],
      "polishedVersion": "the whole piece rewritten in correct German at their level",
      "wordsToAdd": [{"word": "das Wort", "lemma": "wort", "translation": "the word", "partOfSpeech": "noun · das"}]
    }

    Rules for "corrections" — these are mistakes only:
    - "wrong" must be copied from the learner's text exactly. Never paraphrase it, and never list
      a correction for text they did not write.
    - Something is only a correction if it is actually wrong: grammar, agreement, case, word
      order, verb form, spelling, capitalisation of nouns.
    - A different word choice that is still correct German is NOT a correction. Neither is a
      sentence you would have phrased differently.
    - At most six, most important first. If the German is clean, return an empty array.

    Rules for "improvements" — these are never mistakes:
    - Correct German that could be stronger: a flat verb, two sentences that want joining, a
      missing conclusion, a paragraph with no shape, an opening that repeats.
    - Say what to do, not just what is weak. At most four.

    "polishedVersion" keeps the learner's content, opinions and voice — you are fixing and
    tightening their piece, not writing your own on the same topic. Stay at their level: do not
    introduce grammar well beyond what they used.

    "wordsToAdd" is at most four words worth learning that fit this topic — words they did not
    use, or used wrongly. "lemma" is the word lower-cased with only the letters a-z and äöüß kept.

    Write every English field in plain sentences. No markdown, no bullet characters, no emojis.

    The numbers above are an example of the shape, not the answer: every "score" is a whole number
    between 0 and 100 of your own choosing. Write it as a bare number — a range like 70-75 is not
    valid JSON and loses the whole review.
""".trimIndent()

/**
 * Example: a title "Mein Tag" with level "B1" gives the first line "Brief: Mein Tag (B1)", and an
 * empty level drops the parentheses. A prompt that is not open lists its pointers joined with ";
 * ", while an open one puts the note in their place. The word count comes from analyseWriting on
 * the text passed in, which review has already cut to MAX_TEXT_CHARS.
 */
internal fun reviewRequest(prompt: WritingPrompt, text: String): String =
    // The brief, its points (or the note for an open topic), the suggested length, then the
    // learner's text with its word count.
    """
    Brief: ${prompt.title}${if (prompt.level.isNotEmpty()) " (${prompt.level})" else ""}
    ${prompt.brief}
    ${
        if (prompt.isOpen) {
            "The learner chose the subject themselves — there are no points to cover, so judge " +
                "the piece on its own terms and never for leaving something out."
        } else {
            "Points the brief asks about: ${prompt.pointers.joinToString("; ")}"
        }
    }
    Suggested length: about ${prompt.suggestedWords} words.

    The learner wrote (${analyseWriting(text).wordCount} words):

    $text
""".trimIndent()

/**
 * A missing score object yields an empty value and 0 percent. A score outside 0..100 is clamped,
 * so 130 becomes 100 and -5 becomes 0. The grade fills value, and the caller supplies the label.
 */
internal fun ReviewScoreJson?.toDomain(label: String) =
    WritingFeedback.ScoreCard(
        label = label,
        value = this?.grade.orEmpty(),
        percent = (this?.score ?: 0).coerceIn(0, MAX_SCORE),
    )
