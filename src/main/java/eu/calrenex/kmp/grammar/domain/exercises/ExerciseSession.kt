package eu.calrenex.kmp.grammar.domain.exercises

import eu.calrenex.kmp.grammar.domain.theory.TheoryExercise
import eu.calrenex.kmp.grammar.domain.topics.GrammarTopic

/**
 * One sitting's worth of [exercises] for [topic], plus whether the set was
 * composed by the AI service ([isGenerated]) or is the topic's own curated
 * exercises (the fallback).
 */
data class ExerciseSession(
    val topic: GrammarTopic,
    val exercises: List<TheoryExercise>,
    val isGenerated: Boolean,
)
