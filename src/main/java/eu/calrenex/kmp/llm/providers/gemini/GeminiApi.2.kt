package eu.calrenex.kmp.llm.providers.gemini

import eu.calrenex.kmp.llm.DEFAULT_RETRY_WAIT
import eu.calrenex.kmp.llm.LlmDialogEntities
import eu.calrenex.kmp.llm.LlmOutcome
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Gemini authenticates with this header. */
private const val API_KEY_HEADER = "x-goog-api-key"
/**
 * Unused here beyond this declaration.
 */
private const val JSON_MIME_TYPE = "application/json"
/** Gemini's spelling of "the reply ran out of room mid-sentence". */
private const val CUT_OFF_FINISH_REASON = "MAX_TOKENS"

/** The `generateContent` endpoint for [model], as full URL text. */
internal fun geminiUrl(model: String): String =
    "https://generativelanguage.googleapis.com/v1beta/models/$model:generateContent"

/** The wire content for one dialog entity. */
internal fun LlmDialogEntities.toContent(): GeminiContent {
    // Every role other than USER is sent as "model", since the wire format knows only these two
    // roles.
    val role = if (role == LlmDialogEntities.Role.USER) "user" else "model"
    return GeminiContent(role, listOf(GeminiPart(text)))
}

/**
 * Reads a response into an outcome: the answer from the first candidate (concatenating any
 * parts) — or [LlmOutcome.CutOff] when it stopped at the token limit, or [LlmOutcome.NoAnswer]
 * when there is no usable text.
 */
internal suspend fun HttpResponse.answeredOutcome(): LlmOutcome {
    // A body that fails to deserialize is treated like an empty one, so a malformed reply becomes
    // NoAnswer instead of an exception.
    val completion = runCatching { body<GeminiResponse>() }.getOrNull()
    val candidate = completion?.candidates?.firstOrNull()
        ?: return LlmOutcome.NoAnswer
    // Checked before reading text, so a truncated reply is reported as CutOff even when it carries
    // partial text.
    if (candidate.finishReason == CUT_OFF_FINISH_REASON) return LlmOutcome.CutOff
    // Parts without text are skipped and the rest joined with no separator; blank-only text then
    // counts as no answer.
    val text = candidate.content?.parts?.mapNotNull { it.text }?.joinToString("")?.trim()
    return if (text.isNullOrEmpty()) LlmOutcome.NoAnswer else LlmOutcome.Answered(text)
}

/**
 * How long to wait before retrying, read from the error detail's suggested delay (`"29s"`),
 * or [DEFAULT_RETRY_WAIT] when it is absent or unparseable.
 */
internal fun retryAfterIn(error: GeminiError?): Duration =
    error?.error?.details?.firstNotNullOfOrNull { it.retryDelay }?.removeSuffix("s")?.toDoubleOrNull()
        ?.toDuration(DurationUnit.SECONDS)
        ?: DEFAULT_RETRY_WAIT
