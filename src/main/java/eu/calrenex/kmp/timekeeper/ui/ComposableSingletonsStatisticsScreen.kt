/*
 * Defines two composable lambdas as fixed values, so each is built once and reused. One shows a
 * localized empty-state hint as muted caption text. The other builds a fixed week of statistics
 * and passes it straight to StatisticsScreenContent with do-nothing callbacks. No view model or
 * data loading is involved, so the preview shows only the screen layout.
 */
package eu.calrenex.kmp.timekeeper.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource

import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.timekeeper.ActivityStatistics
import eu.calrenex.kmp.timekeeper.DailyActivity
import eu.calrenex.kmp.timekeeper.LearningActivity
import eu.calrenex.kmp.timekeeper.StatisticsRange
import eu.calrenex.kmp.timekeeper.ui.generated.resources.Res
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_empty_hint

import kotlinx.datetime.LocalDate
import kotlin.time.Duration.Companion.minutes

/**
 * The lambdas are vals on an object, so each is created once when the object first loads. Every
 * caller therefore gets the same reference on each recomposition. The preview week covers seven
 * consecutive days. The days with no activity show empty bars, and one day holds two activities
 * totalling 50 minutes (18 + 32).
 */
internal object ComposableSingletonsStatisticsScreen {
  /**
   * stringResource must run inside composition, so the text is looked up each time this lambda is
   * invoked rather than once at object creation.
   */
  val emptyHintText: @Composable () -> Unit = {
      Text(
        text = stringResource(Res.string.timekeeper_empty_hint),
        color = ArtyColors.mutedText3,
        style = ArtyTheme.typography.caption,
      )
    }

  // Sample week of activity with no-op callbacks.
  val statisticsPreview: @Composable () -> Unit = {
      val state = StatisticsUiState(
        range = StatisticsRange.WEEK,
        statistics = ActivityStatistics(
          range = StatisticsRange.WEEK,
          from = LocalDate(2026, 8, 5),
          to = LocalDate(2026, 8, 11),
          days = listOf(
              DailyActivity(
                date = LocalDate(2026, 8, 5),
                perActivity = mapOf(LearningActivity.READING to 24.minutes),
              ),
              DailyActivity(date = LocalDate(2026, 8, 6)),
              DailyActivity(
                date = LocalDate(2026, 8, 7),
                perActivity = mapOf(
                  LearningActivity.SPEAKING to 18.minutes,
                  LearningActivity.LISTENING to 32.minutes,
                ),
              ),
              DailyActivity(
                date = LocalDate(2026, 8, 8),
                perActivity = mapOf(LearningActivity.WRITING to 12.minutes),
              ),
              DailyActivity(date = LocalDate(2026, 8, 9)),
              DailyActivity(
                date = LocalDate(2026, 8, 10),
                perActivity = mapOf(LearningActivity.READING to 41.minutes),
              ),
              DailyActivity(
                date = LocalDate(2026, 8, 11),
                perActivity = mapOf(LearningActivity.SPEAKING to 9.minutes),
              ),
            ),
        ),
      )
      StatisticsScreenContent(
        state = state,
        onNavigateBack = {
        },
        onSelectRange = { _ ->
        },
        onShowPrevious = {
        },
        onShowNext = {
        },
      )
    }
}
