// Stand-in for the Nucleus window host's native (TAO) window (dev.nucleusframework.window.tao), which is not served
// here: no native layer runs below the Compose Desktop window, so the held-modifier bitmask is only held.
package dev.nucleusframework.window.tao

/** The native window below a NucleusWindow. */
class TaoWindow internal constructor() {
    // Bitmask of the modifier keys the native layer counts as held; eu.calrenex.kmp.arty.HeldModifiers_jvm
    // clears it by reflection (field name and int type are what it writes).
    @Suppress("unused")
    private var modifierState: Int = 0
}
