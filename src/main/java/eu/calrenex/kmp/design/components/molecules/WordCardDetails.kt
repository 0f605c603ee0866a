package eu.calrenex.kmp.design.components.molecules

import androidx.compose.runtime.Immutable

/**
 * Optional details surfaced by [WordCard]: the pronunciation/context controls,
 * grammar forms and the expandable long-form body. Every field has a default,
 * so callers pass only what they need.
 */
@Immutable
data class WordCardDetails(
    val context: String = "",
    val forms: List<String> = emptyList(),
    /** Whether the long-form body is expanded. */
    val expanded: Boolean = false,
    /** Null hides the toggle, e.g. in the sticky header. */
    val onToggleExpanded: (() -> Unit)? = null,
    /** Null hides the word "Play" control. */
    val onSpeakWord: (() -> Unit)? = null,
    /** Null hides the context "Play" control. */
    val onSpeakContext: (() -> Unit)? = null,
    /** Which clip is currently playing, so its control can flip to "Pause". */
    val playing: WordCardPlayback = WordCardPlayback.NONE,
    /** True while a synth request is in flight; both Play buttons disable. */
    val speechBusy: Boolean = false,
)
