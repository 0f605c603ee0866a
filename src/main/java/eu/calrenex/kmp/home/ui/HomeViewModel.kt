package eu.calrenex.kmp.home.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eu.calrenex.kmp.home.domain.usecases.CalculateStreakUseCase
import eu.calrenex.kmp.settings.domain.language.ObserveLearningSettingsUseCase
import eu.calrenex.kmp.settings.domain.profile.ObserveLearnerNameUseCase
import eu.calrenex.kmp.speaking.usecases.GetTopicsUseCase
import eu.calrenex.kmp.timekeeper.usecases.ObserveTodayActivityUseCase
import eu.calrenex.kmp.vocabulary.domain.words.ObserveVocabularyUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import org.koin.core.annotation.KoinViewModel

/**
 * Aggregates the KPIs shown on the Home screen. Joins the vocabulary,
 * learning settings, today's activity and learner name streams, together
 * with the speaking-topic catalogue for the current level, into one
 * [HomeUiState] that the screen renders without any further derivation.
 */
@KoinViewModel
class HomeViewModel internal constructor(
    observeVocabulary: ObserveVocabularyUseCase,
    observeLearningSettings: ObserveLearningSettingsUseCase,
    observeLearnerName: ObserveLearnerNameUseCase,
    observeTodayActivity: ObserveTodayActivityUseCase,
    calculateStreak: CalculateStreakUseCase,
    getSpeakingTopics: GetTopicsUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    /**
     * Live Home UI state. Recomputed whenever any of the upstream streams
     * emits, so the screen reflects the latest KPIs without needing to
     * re-query anything itself.
     */
    val state: StateFlow<HomeUiState> = combine(
        observeVocabulary(),
        observeLearningSettings(),
        observeTodayActivity(),
        observeLearnerName(),
    ) { words, learning, today, name ->
        HomeUiState(
            streak = calculateStreak(words),
            learnerName = name,
            savedWordCount = words.size,
            speakingTopicCount = getSpeakingTopics(learning.level).size,
            learning = learning,
            timeSpentToday = today.perActivity,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, HomeUiState())
}
