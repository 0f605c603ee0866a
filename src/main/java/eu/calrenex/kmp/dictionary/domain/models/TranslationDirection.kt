package eu.calrenex.kmp.dictionary.domain.models

/**
 * An ordered pair of languages for phrase translation; [source] and [target] are bare language
 * codes (`de`, `en`). [swapped] gives the opposite direction.
 */
enum class TranslationDirection(val source: String, val target: String) {
    /** German into English. */
    GERMAN_TO_ENGLISH("de", "en"),

    /** English into German. */
    ENGLISH_TO_GERMAN("en", "de");

    /** The opposite direction. */
    val swapped: TranslationDirection
        get() = when (this) {
            // The when has no else branch, so adding a direction without mapping it here fails to
            // compile. Swapping twice returns the original direction.
            GERMAN_TO_ENGLISH -> ENGLISH_TO_GERMAN
            ENGLISH_TO_GERMAN -> GERMAN_TO_ENGLISH
        }
}
