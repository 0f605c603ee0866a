package eu.calrenex.kmp.document.ui.document

/** How long shared state keeps its upstream running after the last collector is gone. */
private const val STATE_STOP_TIMEOUT_MILLIS = 5_000L
