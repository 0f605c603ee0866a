package eu.calrenex.kmp.dictionary.ui.panel

private const val STATE_STOP_TIMEOUT_MILLIS = 5000L
/**
 * Caps how many earlier words are kept for going back.
 */
private const val LOOKUP_HISTORY_LIMIT = 20
