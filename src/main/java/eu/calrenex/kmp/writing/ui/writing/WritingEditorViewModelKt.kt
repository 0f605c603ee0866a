package eu.calrenex.kmp.writing.ui.writing

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Pause after the last edit before a draft is auto-saved.
 */
internal val AUTO_SAVE_PAUSE: Duration = 1.toDuration(DurationUnit.SECONDS)
