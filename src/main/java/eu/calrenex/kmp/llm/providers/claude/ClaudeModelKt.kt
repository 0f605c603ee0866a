/*
 * Wraps model ids as ClaudeModel, flagging ids in the fixed set below as reasoning by default,
 * including the CLAUDE provider's default id.
 */
@file:JvmName("ClaudeModelKt")

package eu.calrenex.kmp.llm.providers.claude

import eu.calrenex.kmp.llm.providers.LlmProvider
import eu.calrenex.kmp.llm.providers.defaultModel

private val CLAUDE_MODEL_ID: String = LlmProvider.CLAUDE.defaultModel.id

private val REASONING_MODELS = setOf(
    "claude-opus-5",
    "claude-opus-4-8",
    "claude-opus-4-7",
    "claude-sonnet-5",
    "claude-fable-5",
    "claude-mythos-5"
)

internal fun claudeModel(id: String): ClaudeModel {
    return ClaudeModel(id, reasonsByDefault = REASONING_MODELS.contains(id))
}

/**
 * Must stay below REASONING_MODELS, because top-level properties initialize in textual order.
 */
internal val CLAUDE_MODEL = claudeModel(CLAUDE_MODEL_ID)
