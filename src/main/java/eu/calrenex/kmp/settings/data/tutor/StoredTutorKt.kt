/*
 * Converts tutor settings to and from key-value rows of the app settings table. Reading builds
 * TutorSettings from a key-to-value map and drops blank values, unknown ids and NONE task
 * providers. Writing emits a row for every vendor key, every answering provider's model and every
 * task, so cleared values are stored as empty strings rather than left out.
 */
package eu.calrenex.kmp.settings.data.tutor

import eu.calrenex.kmp.database.room.settings.AppSettingDto
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import eu.calrenex.kmp.settings.domain.tutor.TutorTask

/** Settings-table key of the chosen provider. */
private const val TUTOR_PROVIDER_KEY: String = "tutor_provider"

/** Settings-table key of the per-feature models toggle. */
private const val TUTOR_PER_FEATURE_KEY: String = "tutor_per_feature_models"

/**
 * Row keys embed provider or task ids, so changing these formats would leave rows stored under the
 * old keys unread.
 */
private fun apiKeyRow(vendor: LlmProviderChoice): String = "tutor_${vendor.id}_api_key"

private fun modelRow(vendor: LlmProviderChoice): String = "tutor_${vendor.id}_model"

private fun taskProviderRow(task: TutorTask): String = "tutor_task_${task.id}_provider"

private fun taskModelRow(task: TutorTask): String = "tutor_task_${task.id}_model"

/**
 * An unrecognised stored provider id falls back to DEFAULT, the same as a missing row.
 */
internal fun Map<String, String>.storedTutor(): TutorSettings =
    TutorSettings(
        provider =
            this[TUTOR_PROVIDER_KEY]?.let { LlmProviderChoice.fromId(it) ?: LlmProviderChoice.DEFAULT }
                ?: LlmProviderChoice.DEFAULT,
        apiKeys = storedApiKeys(),
        models = storedModels(),
        taskProviders = storedTaskProviders(),
        taskModels = storedTaskModels(),
        perFeatureModels = storedPerFeatureModels(),
    )

internal fun TutorSettings.asRows(): List<AppSettingDto> =
    buildList {
        add(AppSettingDto(TUTOR_PROVIDER_KEY, provider.id))
        // Stored as true or false, which toBooleanStrictOrNull reads back; any other text counts
        // as unset, and the toggle is then inferred from the task pins.
        add(AppSettingDto(TUTOR_PER_FEATURE_KEY, perFeatureModels.toString()))
        // Keys and model ids are trimmed on write, so surrounding spaces never reach storage.
        LlmProviderChoice.VENDORS.forEach { vendor -> add(AppSettingDto(apiKeyRow(vendor), apiKey(vendor).trim())) }
        LlmProviderChoice.ANSWERING.forEach { vendor -> add(AppSettingDto(modelRow(vendor), modelId(vendor).trim())) }
        TutorTask.entries.forEach { task ->
            add(AppSettingDto(taskProviderRow(task), taskProviders[task]?.id.orEmpty()))
            add(AppSettingDto(taskModelRow(task), taskModels[task].orEmpty().trim()))
        }
    }

/**
 * Only VENDORS have key rows, while model rows exist only for ANSWERING providers.
 */
private fun Map<String, String>.storedApiKeys(): Map<LlmProviderChoice, String> =
    LlmProviderChoice.VENDORS
        .mapNotNull { vendor -> this[apiKeyRow(vendor)]?.takeIf { it.isNotBlank() }?.let { vendor to it } }
        .toMap()

private fun Map<String, String>.storedModels(): Map<LlmProviderChoice, String> =
    LlmProviderChoice.ANSWERING
        .mapNotNull { provider -> this[modelRow(provider)]?.takeIf { it.isNotBlank() }?.let { provider to it } }
        .toMap()

/** Reads the stored toggle; without one, per-feature models are on when any task has a pinned provider. */
private fun Map<String, String>.storedPerFeatureModels(): Boolean = this[TUTOR_PER_FEATURE_KEY]?.toBooleanStrictOrNull() ?: storedTaskProviders().isNotEmpty()

/**
 * A row whose id fromId doesn't recognise, or that names NONE, leaves the task unpinned.
 */
private fun Map<String, String>.storedTaskProviders(): Map<TutorTask, LlmProviderChoice> =
    TutorTask.entries
        .mapNotNull { task ->
            this[taskProviderRow(task)]?.let(LlmProviderChoice::fromId)?.pinnable()?.let { task to it }
        }.toMap()

private fun Map<String, String>.storedTaskModels(): Map<TutorTask, String> =
    TutorTask.entries
        .mapNotNull { task ->
            this[taskModelRow(task)]?.takeIf { it.isNotBlank() }?.let { task to it }
        }.toMap()

/** `NONE` can't be pinned to a task and reads as unpinned. */
private fun LlmProviderChoice.pinnable(): LlmProviderChoice? = takeIf { it != LlmProviderChoice.NONE }
