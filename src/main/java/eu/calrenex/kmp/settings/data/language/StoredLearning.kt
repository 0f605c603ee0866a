package eu.calrenex.kmp.settings.data.language

import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.settings.domain.language.Language
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.settings.domain.language.LearningSettings

private const val LEARNING_TARGET_KEY = "learning_target_language"
private const val LEARNING_SOURCE_KEY = "learning_source_language"
private const val LEARNING_LEVEL_KEY = "learning_level"

/**
 * Reads the learning settings from their three rows. Returns null when the target is missing or
 * invalid. A missing or invalid source, or one equal to the target, is replaced by the first other
 * language; a missing or invalid level falls back to the default.
 */
internal fun Map<String, String>.storedLearning(): LearningSettings? {
    val target = get(LEARNING_TARGET_KEY)?.let(Language::fromId) ?: return null
    // Built only to borrow the default level, not its target or source.
    val defaults = LearningSettings()
    // Source must differ from target; when it does not, the first other entry is used, which needs
    // at least two languages.
    val source = get(LEARNING_SOURCE_KEY)?.let(Language::fromId)?.takeIf { it != target }
        ?: Language.entries.first { it != target }
    val level = get(LEARNING_LEVEL_KEY)?.let(LanguageLevel::fromId) ?: defaults.level
    return LearningSettings(target = target, source = source, level = level)
}

/**
 * Three rows are written together so a later read finds target, source and level consistent.
 */
internal fun LearningSettings.asRows(): List<AppSettingDto> = listOf(
    AppSettingDto(LEARNING_TARGET_KEY, target.id),
    AppSettingDto(LEARNING_SOURCE_KEY, source.id),
    AppSettingDto(LEARNING_LEVEL_KEY, level.id),
)
