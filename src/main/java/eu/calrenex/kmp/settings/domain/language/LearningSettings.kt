package eu.calrenex.kmp.settings.domain.language

/**
 * The [target] language being studied, the [source] language it is explained in, and how good
 * the learner already is at the target.
 *
 * [target] and [source] must always differ.
 */
public data class LearningSettings(
    val target: Language = Language.GERMAN,
    val source: Language = Language.ENGLISH,
    val level: LanguageLevel = LanguageLevel.DEFAULT,
) {
    /**
     * Runs for the constructor and for every copy, so a copy giving target and source the same
     * value throws IllegalArgumentException.
     */
    init {
        // With the defaults GERMAN and ENGLISH, a bare LearningSettings() always passes this
        // check.
        require(target != source) {
            "The language being learnt cannot also be the one it is explained in"
        }
    }

    /**
     * Sets the language being studied. Choosing the current [source] swaps the two, so target
     * and source never end up the same.
     */
    public fun withTarget(language: Language): LearningSettings =
        if (language == source) copy(target = language, source = target)
        else copy(target = language)

    /** The symmetric case: choosing the current [target] as source swaps the two. */
    public fun withSource(language: Language): LearningSettings =
        if (language == target) copy(target = source, source = language)
        else copy(source = language)
}
