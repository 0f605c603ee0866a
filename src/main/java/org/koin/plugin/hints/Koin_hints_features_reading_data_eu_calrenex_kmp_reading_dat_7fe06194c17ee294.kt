package org.koin.plugin.hints

import eu.calrenex.kmp.reading.data.history.RoomReadingHistoryRepository
import eu.calrenex.kmp.reading.domain.history.ReadingHistoryRepository

import kotlin.DeprecationLevel

// Annotation-based contribution hint: eu.calrenex.kmp.reading.data.Di → binding eu.calrenex.kmp.reading.domain.history.ReadingHistoryRepository (binding scope: SINGLE)
@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
fun componentscan_eu_calrenex_kmp_reading_data_Di_single(
    contributed: RoomReadingHistoryRepository,
    binding0: ReadingHistoryRepository,
) {}
