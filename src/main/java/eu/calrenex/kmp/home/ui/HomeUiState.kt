/*
 * Holds one immutable snapshot of home-screen data, and its defaults describe an empty state.
 */
package eu.calrenex.kmp.home.ui

import eu.calrenex.kmp.settings.domain.language.LearningSettings
import eu.calrenex.kmp.timekeeper.LearningActivity
import kotlin.time.Duration

data class HomeUiState(
    val streak: Int = 0,
    val learnerName: String? = null,
    val savedWordCount: Int = 0,
    val speakingTopicCount: Int = 0,
    val learning: LearningSettings = LearningSettings(),
    val timeSpentToday: Map<LearningActivity, Duration> = emptyMap(),
) {
    /**
     * Recomputed on every read. An empty map gives Duration.ZERO, and 10 min reading plus 5 min
     * grammar gives 15 min.
     */
    val totalTimeSpentToday: Duration
        get() = timeSpentToday.values.fold(Duration.ZERO) { acc, d -> acc + d }
}
