/*
 * Supplies fixed sample data for UI previews: a list of grammar topics and one multiple-choice
 * exercise, all held in top-level vals that are built once and reused by every preview that reads
 * them. Both topics share the A2 level. They differ in their theory: the first has a section with
 * a body, two German-English example pairs and a pitfall, while the second has no sections or
 * pitfalls, so a preview can show either case.
 */
package eu.calrenex.kmp.grammar.ui

import eu.calrenex.kmp.grammar.domain.theory.Theory
import eu.calrenex.kmp.grammar.domain.theory.TheoryExercise
import eu.calrenex.kmp.grammar.domain.topics.GrammarTopic
import eu.calrenex.kmp.settings.domain.language.LanguageLevel

/** Fixtures shared by the previews: two topics, one with theory and one with empty theory. */
val PREVIEW_TOPICS =
    listOf(
        GrammarTopic(
            id = "preview-akkusativ",
            title = "Accusative and dative",
            level = LanguageLevel.A2,
            summary = "Which case a noun takes says what it is doing in the sentence.",
            theory =
                Theory(
                    sections =
                        listOf(
                            Theory.Section(
                                heading = "What each case is for",
                                body =
                                    "The accusative marks the thing the action happens to. The dative " +
                                        "marks the person it happens for or to.",
                                examples =
                                    listOf(
                                        Theory.Example("Ich sehe den Mann.", "I see the man."),
                                        Theory.Example("Ich helfe dem Mann.", "I'm helping the man."),
                                    ),
                            ),
                        ),
                    pitfalls = listOf("Word order does not decide the case."),
                ),
        ),
        GrammarTopic(
            id = "preview-perfekt",
            title = "The Perfekt",
            level = LanguageLevel.A2,
            summary = "How spoken German talks about the past: haben or sein, plus a participle.",
            theory = Theory(sections = emptyList(), pitfalls = emptyList()),
        ),
    )

/**
 * The answer "dem" is one of the four options, so a preview can show a correct pick. The prompt
 * marks the gap with "___".
 */
val PREVIEW_EXERCISE =
    TheoryExercise(
        prompt = "Ich helfe ___ Mann.",
        options = listOf("dem", "den", "der", "das"),
        answer = "dem",
        explanation = "helfen takes the dative, and the masculine dative article is dem.",
    )
