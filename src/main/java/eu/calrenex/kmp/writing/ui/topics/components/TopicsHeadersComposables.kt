/*
 * Supplies composable lambdas that preview TopicsHeader and TodayHeader.
 */
package eu.calrenex.kmp.writing.ui.topics.components

import androidx.compose.runtime.Composable

val topicsHeaderPreview: @Composable () -> Unit = {
    TopicsHeader()
}

/**
 * TodayHeader is previewed at counts two and zero, each with a history callback that does nothing.
 */
val todayHeaderPreviewWithTwo: @Composable () -> Unit = {
    TodayHeader(count = 2, onNavigateToHistory = { })
}

val todayHeaderPreviewWithZero: @Composable () -> Unit = {
    TodayHeader(count = 0, onNavigateToHistory = { })
}
