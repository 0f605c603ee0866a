/*
 * Holds a composable lambda that shows InterfaceLanguageContent fixed to English, with every
 * callback doing nothing.
 */
package eu.calrenex.kmp.settings.ui.language

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.settings.domain.language.InterfaceLanguage

val InterfaceLanguageScreenContent =
    @Composable {
        InterfaceLanguageContent(
            interfaceLanguage = InterfaceLanguage.ENGLISH,
            onInterfaceLanguageSelected = {},
            onNavigateBack = {}
        )
    }
