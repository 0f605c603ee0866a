package eu.calrenex.kmp.document.data

import kotlin.time.Clock

/** The wall clock the document store and bookmarks stamp their rows with. */
internal fun systemClock(): Clock = Clock.System
