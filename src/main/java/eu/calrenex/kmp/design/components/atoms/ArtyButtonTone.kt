/*
 * Declares three button tones, gold, ink and destructive, and their order here sets each one's
 * ordinal.
 */
package eu.calrenex.kmp.design.components.atoms

enum class ArtyButtonTone {
    GOLD,
    INK,
    DESTRUCTIVE,
}
