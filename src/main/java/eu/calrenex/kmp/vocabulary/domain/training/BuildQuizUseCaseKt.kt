package eu.calrenex.kmp.vocabulary.domain.training

import eu.calrenex.kmp.vocabulary.domain.words.SavedWord

import kotlin.random.Random
import kotlin.time.Clock

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

fun buildQuizQuestions(
    words: List<SavedWord>,
    range: QuizRange = QuizRange.AllTime,
    random: Random = Random.Default,
    today: LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault()),
): List<QuizQuestion> {
    // Distractors come only from words inside the range, so a narrow range can yield fewer than
    // four options; a single word gets a one-option question.
    val practiceable = words.filter { range.contains(it, today) }
    // Each practiceable word appears exactly once, in random order; an empty range gives an empty
    // list.
    return practiceable.shuffled(random).map { word ->
        val distractors = practiceable
            .filterNot { it.lemma == word.lemma }
            .shuffled(random)
            .take(MAX_DISTRACTORS)
            .map { it.translation }
        // Distractors with the same translation as the answer are not removed, so options can
        // repeat.
        val options = (distractors + word.translation).shuffled(random)

        // About half the time, prompt with a random inflected form if the word has any;
        // otherwise prompt with the word itself.
        val prompt = if (word.forms.isNotEmpty() && !random.nextBoolean()) {
            // Passing a seeded Random makes the order, options and prompt choice reproducible.
            word.forms.random(random)
        } else word.word

        QuizQuestion(
            word = word.display,
            prompt = prompt,
            partOfSpeech = word.partOfSpeech,
            correctTranslation = word.translation,
            options = options,
            context = word.context,
        )
    }
}

// Four-option multiple choice: the correct answer plus up to three distractors.
private const val MAX_DISTRACTORS = 3
