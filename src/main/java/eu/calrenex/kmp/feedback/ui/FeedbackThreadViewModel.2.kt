package eu.calrenex.kmp.feedback.ui

/**
 * Timeout in milliseconds, 5000 ms, used when stopping the view model's shared state.
 */
private const val STATE_STOP_TIMEOUT_MILLIS = 5000L
