package eu.calrenex.kmp.design.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Reads the scheme provided through LocalArtyColorScheme, so callers follow whichever scheme the
 * nearest provider supplies.
 */
@Composable
@ReadOnlyComposable
private fun scheme(): ArtyColorScheme = LocalArtyColorScheme.current
