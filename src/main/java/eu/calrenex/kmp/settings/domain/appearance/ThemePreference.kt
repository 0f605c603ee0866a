package eu.calrenex.kmp.settings.domain.appearance

/**
 * User preference for the app theme. Unknown ids fall back to [DEFAULT].
 */
enum class ThemePreference(val id: String) {
    SYSTEM("system"),
    LIGHT("light"),
    DARK("dark");

    companion object {
        val DEFAULT = SYSTEM

        /**
         * Exact, case-sensitive match on id; "Dark" or an empty string yields SYSTEM.
         */
        fun fromId(id: String): ThemePreference =
            ThemePreference.entries.find { it.id == id } ?: DEFAULT
    }
}
