package eu.calrenex.kmp.design.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import kotlin.jvm.JvmName

/**
 * Stable, deterministic tint colors derived from a name.
 *
 * Each name (case-sensitive) deterministically maps to one of the `TINT_HUES`
 * entries via an FNV-1a 32-bit hash.  Use [surfaceFor] to obtain the hue
 * composited over the card surface.
 *
 * The hue is composited at [LIGHT_TINT_ALPHA] in light mode and at
 * [DARK_TINT_ALPHA] in dark mode.
 */
object ArtyTints {

    /**
     * Returns the tinted surface [Color] for the given [name].
     *
     * This is a `@Composable` so the tint can track the active (light vs dark) palette.
     */
    @Composable
    @ReadOnlyComposable
    fun surfaceFor(name: String): Color = tinted(hueFor(name))

    /**
     * Tinted surface built from the neutral grey instead of a name-derived hue.
     */
    @get:Composable
    @get:ReadOnlyComposable
    @get:JvmName("getNeutralSurface")
    val neutralSurface: Color get() = tinted(NEUTRAL_TINT)

    /** Composites [hue] over the active palette's card background at the mode's tint alpha. */
    @Composable
    @ReadOnlyComposable
    private fun tinted(hue: Color): Color {
        // Dark mode uses a stronger alpha because a 10% tint would barely show over a dark card
        // surface.
        val alpha = if (ArtyTheme.isDark) DARK_TINT_ALPHA else LIGHT_TINT_ALPHA
        // Compositing over the card surface gives an opaque color, so the result looks the same
        // whatever is drawn behind the card.
        return hue.copy(alpha = alpha).compositeOver(ArtyColors.cardSurface)
    }

    /** Returns the raw hue Color before composite-over. */
    fun hueFor(name: String): Color {
        // Double modulo keeps the index non-negative for negative hashes.
        val idx = ((stableHashOf(name) % TINT_HUES.size) + TINT_HUES.size) % TINT_HUES.size
        // The index depends only on the hash and TINT_HUES.size, so reordering, adding or removing
        // hues changes the hue that every existing name maps to.
        return TINT_HUES[idx]
    }
}

// 45 hues: three shades each of fifteen color families.
private val TINT_HUES: List<Color> = listOf(
    // ── Reds ─────────────────────────────────────────────────────────────
    Color(0xFFE57373),
    Color(0xFFF44336),
    Color(0xFFD32F2F),
    // ── Pinks ────────────────────────────────────────────────────────────
    Color(0xFFF06292),
    Color(0xFFE91E63),
    Color(0xFFC2185B),
    // ── Purples ──────────────────────────────────────────────────────────
    Color(0xFFBA68C8),
    Color(0xFF9C27B0),
    Color(0xFF7B1FA2),
    // ── Deep purples ─────────────────────────────────────────────────────
    Color(0xFF9575CD),
    Color(0xFF673AB7),
    Color(0xFF512DA8),
    // ── Indigos ──────────────────────────────────────────────────────────
    Color(0xFF7986CB),
    Color(0xFF3F51B5),
    Color(0xFF303F9F),
    // ── Blues ────────────────────────────────────────────────────────────
    Color(0xFF64B5F6),
    Color(0xFF2196F3),
    Color(0xFF1976D2),
    // ── Light blues ──────────────────────────────────────────────────────
    Color(0xFF4FC3F7),
    Color(0xFF03A9F4),
    Color(0xFF0288D1),
    // ── Cyans ────────────────────────────────────────────────────────────
    Color(0xFF4DD0E1),
    Color(0xFF00BCD4),
    Color(0xFF0097A7),
    // ── Teals ────────────────────────────────────────────────────────────
    Color(0xFF4DB6AC),
    Color(0xFF009688),
    Color(0xFF00796B),
    // ── Greens ───────────────────────────────────────────────────────────
    Color(0xFF81C784),
    Color(0xFF4CAF50),
    Color(0xFF388E3C),
    // ── Light greens ─────────────────────────────────────────────────────
    Color(0xFFAED581),
    Color(0xFF8BC34A),
    Color(0xFF689F38),
    // ── Oranges ──────────────────────────────────────────────────────────
    Color(0xFFFFB74D),
    Color(0xFFFF9800),
    Color(0xFFF57C00),
    // ── Deep oranges ─────────────────────────────────────────────────────
    Color(0xFFFF8A65),
    Color(0xFFFF5722),
    Color(0xFFE64A19),
    // ── Browns ───────────────────────────────────────────────────────────
    Color(0xFFA1887F),
    Color(0xFF795548),
    Color(0xFF5D4037),
    // ── Blue greys ───────────────────────────────────────────────────────
    Color(0xFF90A4AE),
    Color(0xFF607D8B),
    Color(0xFF455A64),
)

// Neutral grey used for [neutralSurface].
private val NEUTRAL_TINT: Color = Color(0xFF9E9E9E)

/**
 * These alphas are shared by every name-derived tint and by neutralSurface.
 */
private const val LIGHT_TINT_ALPHA: Float = 0.10f
private const val DARK_TINT_ALPHA: Float = 0.22f

// FNV-1a 32-bit: offset basis 0x811C9DC5 = -2128831035; prime 0x01000193 = 16777619
private const val FNV_OFFSET_BASIS: Int = -2128831035
/**
 * Int multiplication wraps modulo 2^32, which gives exactly the unsigned 32-bit FNV product, so no
 * Long or unsigned type is needed.
 */
private const val FNV_PRIME: Int = 16777619

/**
 * The result is the same on every platform and every run, unlike String.hashCode. An empty string
 * returns the offset basis, and the result can be negative.
 */
internal fun stableHashOf(text: String): Int {
    var hash = FNV_OFFSET_BASIS
    // This iterates over UTF-16 chars, not bytes, so each code unit is mixed in whole and a
    // surrogate pair counts as two steps.
    for (char in text) {
        // In FNV-1a the xor comes before the multiply; swapping the two steps gives FNV-1 and
        // different indices.
        hash = hash xor char.code
        hash = hash * FNV_PRIME
    }
    return hash
}
