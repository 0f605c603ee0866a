package eu.calrenex.kmp.feedback.usecases

import eu.calrenex.kmp.feedback.FeedbackQuota
import eu.calrenex.kmp.feedback.FeedbackQuotaRepository
import eu.calrenex.kmp.feedback.FeedbackQuotaScope
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import org.koin.core.annotation.Factory

/**
 * Observes the remaining submission allowance for [scope] on [today]. The [today] day is an input,
 * resolved from the system clock in the current time zone by default.
 */
@Factory
class ObserveFeedbackQuotaUseCase(
    private val repository: FeedbackQuotaRepository,
) {
    /**
     * The default day is computed on each call, so a caller collecting across midnight keeps the
     * day it started with; pass [today] explicitly to pin or change the day.
     */
    operator fun invoke(
        scope: FeedbackQuotaScope,
        today: LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault()),
    ): Flow<FeedbackQuota> = repository.observeQuota(today, scope)
}
