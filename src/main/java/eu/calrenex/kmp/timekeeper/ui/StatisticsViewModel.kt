/*
 * Turns a selected statistics range and a count of periods back into a stream of UI state. Each
 * change to the query cancels the previous use-case flow and starts a new one with the new
 * parameters.
 */
package eu.calrenex.kmp.timekeeper.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import eu.calrenex.kmp.timekeeper.StatisticsRange
import eu.calrenex.kmp.timekeeper.usecases.ObserveActivityStatisticsUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import org.koin.core.annotation.KoinViewModel

@KoinViewModel
class StatisticsViewModel(
    private val observeStatistics: ObserveActivityStatisticsUseCase,
    scope: CoroutineScope,
) : ViewModel(scope) {

    private data class StatisticsQuery(
        val range: StatisticsRange = StatisticsRange.WEEK,
        val periodsBack: Int = 0,
    )

    private val query = MutableStateFlow(StatisticsQuery())
    /**
     * flatMapLatest drops the old subscription on every query update. Sharing stops five seconds
     * after the last collector leaves, and collectors see the default StatisticsUiState until the
     * first emission.
     */
    internal val state: StateFlow<StatisticsUiState> = query.flatMapLatest { asked ->
        observeStatistics(asked.range, asked.periodsBack).map { statistics ->
            StatisticsUiState(asked.range, asked.periodsBack, statistics)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(SUBSCRIPTION_TIMEOUT_MILLIS),
        initialValue = StatisticsUiState(),
    )

    fun selectRange(range: StatisticsRange) {
        // Switching range resets the offset to zero.
        query.value = StatisticsQuery(range = range, periodsBack = 0)
    }

    fun showPrevious() {
        // Each call moves the offset one period further back.
        query.value = query.value.copy(periodsBack = query.value.periodsBack + 1)
    }

    fun showNext() {
        // The offset is clamped so it never drops below zero: calling this at 0 leaves it at 0.
        query.value = query.value.copy(periodsBack = (query.value.periodsBack - 1).coerceAtLeast(0))
    }

    private companion object {
        const val SUBSCRIPTION_TIMEOUT_MILLIS = 5000L
    }
}
