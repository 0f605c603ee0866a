package eu.calrenex.kmp.llm.providers

/**
 * A curated 1–3 level shown as stars in the model pickers. Semantics per tier: [HIGH] = best
 * (smartness, speed, or best price-value); [MEDIUM] = balanced; [LOW] = weakest smartness,
 * slowest speed, or the most expensive.
 */
enum class RatingLevel {
	/**
	 * Declared weakest to best, so natural order rises with the tier.
	 */
	LOW,
	MEDIUM,
	HIGH,
}
