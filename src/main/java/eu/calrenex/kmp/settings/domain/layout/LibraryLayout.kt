package eu.calrenex.kmp.settings.domain.layout

/**
 * How library entries are laid out.
 * Persisted via the stable [id]. Pure Kotlin — no Compose dependency.
 */
enum class LibraryLayout(val id: String) {
    /** One row per entry. */
    LIST("list"),
    /** Grid of cards. */
    GRID("grid");

    /**
     * DEFAULT is the fallback for a stored id that fromId cannot match.
     */
    companion object {
        val DEFAULT: LibraryLayout = LIST
        /**
         * Returns null for an unknown or empty id, so the caller picks the fallback.
         */
        fun fromId(id: String): LibraryLayout? = entries.firstOrNull { it.id == id }
    }
}
