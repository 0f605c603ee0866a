package eu.calrenex.kmp.design.components.settings

/**
 * One option in a settings [Dropdown] / [SettingRow].
 *
 * @param T the option's identifier type (an enum, an id, anything that maps to a
 *   selectable value).
 * @property value the identifier passed to the `onSelect` callback when chosen.
 * @property label short text for the option.
 * @property description optional longer caption shown beneath the row when
 *   the entry is the current `selected` option.
 */
data class DropdownOption<T>(
    val value: T,
    val label: String,
    val description: String = "",
)
