/*
 * Turns dates into short localized labels from string resources, and a from/to window into either
 * one label or a range label.
 */
package eu.calrenex.kmp.timekeeper.ui

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.timekeeper.ui.generated.resources.Res
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_date_range
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_date_short
import eu.calrenex.kmp.timekeeper.ui.generated.resources.timekeeper_month_short

import kotlinx.datetime.LocalDate

import org.jetbrains.compose.resources.stringArrayResource
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun LocalDate.shortLabel(): String {
  // month.ordinal starts at January = 0, so the array needs twelve entries in calendar order;
  // August, for example, reads index 7.
  val month = stringArrayResource(Res.array.timekeeper_month_short)[month.ordinal]
  return stringResource(Res.string.timekeeper_date_short, day.toString(), month)
}

@Composable
internal fun windowLabel(from: LocalDate, to: LocalDate): String = if (from == to) {
  to.shortLabel()
} else {
  stringResource(Res.string.timekeeper_date_range, from.shortLabel(), to.shortLabel())
}
