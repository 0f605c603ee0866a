/*
 * Converts exercise attempts to and from their stored row form. The level is stored as its id, the
 * completion instant as epoch milliseconds, and the answers as a JSON array string, with both
 * directions using the shared ANSWERS_JSON format.
 */
package eu.calrenex.kmp.grammar.data.attempt

import eu.calrenex.kmp.database.room.grammar.GrammarAttemptDto
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAnswer
import eu.calrenex.kmp.grammar.domain.attempt.ExerciseAttempt
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.time.Instant

/**
 * Ignoring unknown keys lets answers saved with extra fields still decode.
 */
val ANSWERS_JSON = Json { ignoreUnknownKeys = true; isLenient = true }

fun ExerciseAttempt.toDto(): GrammarAttemptDto = GrammarAttemptDto(
    id = id,
    topicId = topicId,
    topicTitle = topicTitle,
    level = level.id,
    completedAt = completedAt.toEpochMilliseconds(),
    correct = correct,
    total = total,
    answersJson = ANSWERS_JSON.encodeToString(
        ListSerializer(ExerciseAnswer.serializer()),
        answers,
    ),
)

/**
 * Reading a row never fails on bad level or answers data, because an unknown level id becomes
 * DEFAULT. The correct and total values are copied from their own columns, not recounted from the
 * answers.
 */
fun GrammarAttemptDto.toDomain(): ExerciseAttempt = ExerciseAttempt(
    id = id,
    topicId = topicId,
    topicTitle = topicTitle,
    level = LanguageLevel.fromId(level) ?: LanguageLevel.DEFAULT,
    completedAt = Instant.fromEpochMilliseconds(completedAt),
    // Blank or unparseable stored answers fall back to an empty list.
    answers = answersJson
        .takeIf { it.isNotBlank() }
        ?.let {
            runCatching {
                ANSWERS_JSON.decodeFromString(ListSerializer(ExerciseAnswer.serializer()), it)
            }.getOrNull()
        }
        ?: emptyList(),
    total = total,
    correct = correct,
)
