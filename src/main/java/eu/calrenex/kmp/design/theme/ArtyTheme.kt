package eu.calrenex.kmp.design.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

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
     * Equality against DarkArtyColors decides darkness, so any other scheme, including an altered
     * dark copy, reports false.
     */
    val isDark: Boolean
        @Composable
        @ReadOnlyComposable
        get() = LocalArtyColorScheme.current == DarkArtyColors
}
