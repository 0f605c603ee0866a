package eu.calrenex.kmp.settings.domain.tutor

/**
 * The providers a learner can choose for the conversational AI Tutor: none, an on-device model,
 * or a cloud provider. [runsLocally] marks the on-device choice, [ANSWERING] are the choices that
 * can actually answer, and [VENDORS] are the cloud providers. [id] is the stable key looked up by
 * [fromId]; [displayName] is the label a learner picks.
 */
enum class LlmProviderChoice(val id: String, val displayName: String) {
    /** No provider at all: the Tutor cannot converse. */
    NONE("none", "None"),

    /** Gemma running on this device, no internet needed. */
    LOCAL("local", "Google - Gemma - On Device (Offline)"),

    /**
     * The cloud vendors below follow the enum order, which is also the order of VENDORS and
     * ANSWERING.
     */
    CLAUDE("claude", "Anthropic - Claude"),

    GEMINI("gemini", "Google - Gemini"),

    OPENAI("openai", "OpenAI - ChatGPT"),

    DEEPSEEK("deepseek", "DeepSeek"),

    MISTRAL("mistral", "Mistral - Le Chat");

    /** True only for the on-device choice. */
    val runsLocally: Boolean get() = this == LOCAL

    /**
     * These lists are built from entries, so a new constant joins VENDORS and ANSWERING unless
     * excluded here.
     */
    companion object {
        /** The choice before the learner picks one: no provider. */
        val DEFAULT = NONE

        /** The cloud vendors: everything except "None" and the on-device model. */
        val VENDORS = entries.filterNot { it == NONE || it == LOCAL }

        /** The choices that can answer a learner's words: the vendors and the on-device model.
         *  "None" is the only one left out. */
        val ANSWERING = entries.filterNot { it == NONE }

        /**
         * Matching is exact and case-sensitive; an unknown id gives null rather than DEFAULT, so
         * callers pick the fallback.
         */
        fun fromId(id: String): LlmProviderChoice? = entries.firstOrNull { it.id == id }
    }
}
