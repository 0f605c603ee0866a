package eu.calrenex.kmp.settings.ui.categories

/**
 * The grouped section a [SettingsCategory] belongs to on the combined Settings list.
 */
enum class SettingsSection {
    /**
     * The section a category falls under is set by the section mapping, not by this enum.
     */
    LANGUAGE,
    SYSTEM,
    DATA,
}
