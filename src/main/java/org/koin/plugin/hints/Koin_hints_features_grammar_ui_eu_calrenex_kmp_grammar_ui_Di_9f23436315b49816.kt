/*
 * Names the six view models under Di's viewmodel component scan, with one overload of the same
 * hint function for each type. Each takes its view model as the parameter and returns Unit without
 * doing anything. DeprecationLevel.HIDDEN keeps these functions out of reach of ordinary source
 * calls.
 */
package org.koin.plugin.hints

import eu.calrenex.kmp.grammar.ui.attempt.ExerciseAttemptViewModel
import eu.calrenex.kmp.grammar.ui.exercises.ExerciseSessionViewModel
import eu.calrenex.kmp.grammar.ui.history.AttemptHistoryViewModel
import eu.calrenex.kmp.grammar.ui.takes.TopicTakesViewModel
import eu.calrenex.kmp.grammar.ui.theory.TheoryViewModel
import eu.calrenex.kmp.grammar.ui.topics.GrammarTopicsViewModel

/**
 * This is the only internal overload; the other five are public.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
internal fun componentscan_eu_calrenex_kmp_grammar_ui_Di_viewmodel(contributed: ExerciseAttemptViewModel): Unit = Unit

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_grammar_ui_Di_viewmodel(contributed: ExerciseSessionViewModel): Unit = Unit

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_grammar_ui_Di_viewmodel(contributed: AttemptHistoryViewModel): Unit = Unit

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_grammar_ui_Di_viewmodel(contributed: TopicTakesViewModel): Unit = Unit

@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_grammar_ui_Di_viewmodel(contributed: TheoryViewModel): Unit = Unit

/**
 * A new view model needs its own overload here. Since the overloads differ only by parameter type,
 * a repeated type would clash.
 */
@Deprecated("Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun componentscan_eu_calrenex_kmp_grammar_ui_Di_viewmodel(contributed: GrammarTopicsViewModel): Unit = Unit
