package eu.calrenex.kmp.settings.data.profile

import eu.calrenex.kmp.database.room.settings.AppSettingDto

/** The settings key under which the learner's name is stored. */
private const val LEARNER_NAME_KEY = "learner_name"

/** The learner name currently held in the settings rows, or null when unset. */
fun Map<String, String>.storedLearnerName(): String? =
    this[LEARNER_NAME_KEY]?.trim()?.takeIf { it.isNotBlank() }

/** The settings row that stores the learner's name (empty when there is none). */
fun learnerNameRow(name: String?): AppSettingDto =
    AppSettingDto(key = LEARNER_NAME_KEY, value = name?.trim().orEmpty())
