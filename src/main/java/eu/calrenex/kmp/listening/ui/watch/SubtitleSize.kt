package eu.calrenex.kmp.listening.ui.watch

/** Subtitle size steps, each with a short label and a font size in sp. */
internal enum class SubtitleSize(
    val label: String,
    val fontSizeSp: Int,
) {
    SMALL("S", 16),
    MEDIUM("M", 22),
    LARGE("L", 28),
    HUGE("XL", 36),
    HUGEST("XXL", 46),
    ;

    companion object {
        /**
         * Used when no size has been chosen; its font size is 22 sp.
         */
        val DEFAULT = MEDIUM
    }
}
