/*
 * Wraps ArtyTheme and follows the system dark setting unless a caller passes darkTheme.
 */
package eu.calrenex.kmp.arty

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import eu.calrenex.kmp.design.theme.ArtyTheme

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) = ArtyTheme(darkTheme = darkTheme, content = content)
