/*
 * Installs the Arty design system: ArtyTheme picks the light or dark palette, builds typography
 * from the bundled fonts, and provides spacing, shapes, typography and palette through static
 * composition locals. Inside those locals it wraps content in MaterialTheme with a Material3
 * scheme mapped from the same palette, so Material components and Arty getters agree. The
 * ArtyTheme object and ArtyColors read these locals back; outside the theme function they return
 * the defaults declared here.
 */
package eu.calrenex.kmp.design.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static locals make changing a provided value recompose the whole content rather than tracking
 * readers; the defaults are what readers get outside ArtyTheme.
 */
private val LocalArtySpacing = staticCompositionLocalOf { ArtySpacing }
private val LocalArtyShapes  = staticCompositionLocalOf { ArtyShapes }
private val LocalArtyTypography = staticCompositionLocalOf { ArtyTypography() }

/** Full palette for the active appearance, supplied by [ArtyTheme]. */
internal val LocalArtyColorScheme = staticCompositionLocalOf { LightArtyColors }

/**
 * By default darkTheme follows the system setting; callers may force either appearance.
 */
@Composable
fun ArtyTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Only these two palettes are chosen between, which isDark relies on.
    val colors = if (darkTheme) DarkArtyColors else LightArtyColors
    val serif = artySerifFamily()
    val sans = artySansFamily()
    // Typography is rebuilt only when either family differs from the one remembered before.
    val typography = remember(serif, sans) { ArtyTypography(serif = serif, sans = sans) }
    CompositionLocalProvider(
        LocalArtySpacing provides ArtySpacing,
        LocalArtyShapes provides ArtyShapes,
        LocalArtyTypography provides typography,
        LocalArtyColorScheme provides colors,
    ) {
        // MaterialTheme sits inside the provider so its content sees both the Arty locals and the
        // mapped Material scheme.
        MaterialTheme(colorScheme = artyColorScheme(darkTheme, colors), content = content)
    }
}

/**
 * Synthetic Material3 ColorScheme built from the Arty palette.
 */
private fun artyColorScheme(dark: Boolean, colors: ArtyColorScheme): ColorScheme = when {
    // The two branches differ only in onSecondary and onError: inkSurface in dark, paperBackground
    // in light; roles not listed keep the Material defaults.
    dark -> darkColorScheme(
        primary              = colors.goldAccent,
        onPrimary            = colors.inkSurface,
        secondary            = colors.goldTextMedium,
        onSecondary          = colors.inkSurface,
        background           = colors.paperBackground,
        onBackground         = colors.inkText,
        surface              = colors.paperBackground,
        onSurface            = colors.inkText,
        surfaceVariant       = colors.warmTintSand,
        onSurfaceVariant     = colors.mutedText3,
        error                = colors.wrongText,
        onError              = colors.inkSurface,
        errorContainer       = colors.wrongBackground,
        onErrorContainer     = colors.wrongText,
        outline              = colors.hairlineBorder,
    )
    else -> lightColorScheme(
        primary              = colors.goldAccent,
        onPrimary            = colors.inkSurface,
        secondary            = colors.goldTextMedium,
        onSecondary          = colors.paperBackground,
        background           = colors.paperBackground,
        onBackground         = colors.inkText,
        surface              = colors.paperBackground,
        onSurface            = colors.inkText,
        surfaceVariant       = colors.warmTintSand,
        onSurfaceVariant     = colors.mutedText3,
        error                = colors.wrongText,
        onError              = colors.paperBackground,
        errorContainer       = colors.wrongBackground,
        onErrorContainer     = colors.wrongText,
        outline              = colors.hairlineBorder,
    )
}

object ArtyTheme {
    val spacing: ArtySpacing
        @Composable
        @ReadOnlyComposable
        get() = LocalArtySpacing.current

    val shapes: ArtyShapes
        @Composable
        @ReadOnlyComposable
        get() = LocalArtyShapes.current

    val typography: ArtyTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalArtyTypography.current

    /**
     * True only when the provided scheme equals DarkArtyColors; outside any ArtyTheme the default
     * LightArtyColors gives false.
     */
    val isDark: Boolean
        @Composable
        @ReadOnlyComposable
        get() = LocalArtyColorScheme.current == DarkArtyColors
}
