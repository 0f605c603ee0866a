package eu.calrenex.kmp.llm

/**
 * The tutor's three areas of work.
 */
enum class LlmSubject { CONVERSATION, WRITING, GRAMMAR }
