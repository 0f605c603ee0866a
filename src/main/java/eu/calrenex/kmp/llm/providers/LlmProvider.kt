package eu.calrenex.kmp.llm.providers

/**
 * The LLM providers the portability layer can target.
 */
enum class LlmProvider(val id: String, private val aliases: Set<String> = emptySet()) {
	GEMINI("gemini", setOf("google")),
	CLAUDE("claude", setOf("anthropic")),
	OPENAI("openai", setOf("chatgpt", "gpt")),
	DEEPSEEK("deepseek"),
	MISTRAL("mistral", setOf("lechat", "le-chat")),

	/** On-device inference; the only provider that runs locally (see [runsLocally]). */
	LOCAL("local", setOf("on-device", "ondevice", "offline"));

	/** True when this provider runs fully on the device. */
	val runsLocally: Boolean
		get() = this == LOCAL

	/** Human-facing product/model name for this provider. */
	val displayName: String
		get() = when (this) {
			GEMINI -> "Gemini"
			CLAUDE -> "Claude"
			OPENAI -> "ChatGPT"
			DEEPSEEK -> "DeepSeek"
			MISTRAL -> "Le Chat"
			LOCAL -> "the model on this device"
		}

	companion object {
		val DEFAULT: LlmProvider = GEMINI

		/**
		 * Parses a persisted/entered provider id or alias, ignoring case and surrounding
		 * whitespace. Returns null for an unknown id.
		 */
		fun fromId(id: String): LlmProvider? {
			// Trimming and lowercasing first lets " Google " resolve to GEMINI through its
			// "google" alias.
			val normalized = id.trim().lowercase()
			// Ids are matched before aliases within each entry, and entries are checked in
			// declaration order, so an alias repeated elsewhere resolves to the earlier entry.
			return entries.firstOrNull { it.id == normalized || normalized in it.aliases }
		}
	}
}
