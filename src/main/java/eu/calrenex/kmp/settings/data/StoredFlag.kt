package eu.calrenex.kmp.settings.data

// Boolean preferences round-trip through the DTO table as text flags.
internal const val ENABLED = "on"

internal const val DISABLED = "off"

internal fun Boolean.asStoredFlag(): String = if (this) ENABLED else DISABLED

/**
 * Any stored text other than "on" reads as false; only a missing row yields null.
 */
internal fun String?.asFlagOrNull(): Boolean? = this?.let { it == ENABLED }
