package eu.calrenex.kmp.vocabulary.domain.training

/** A multiple-choice question built from one saved word. */
data class QuizQuestion(
    /** The saved word's display text. */
    val word: String,
    /** The text shown to the learner; may be an inflected form (e.g. conjugated). */
    val prompt: String = word,
    val partOfSpeech: String,
    val correctTranslation: String,
    val options: List<String>,
    /** The context stored with the saved word. */
    val context: String = "",
)
