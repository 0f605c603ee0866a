/*
 * Holds a composable lambda that shows LanguageSettingsContent with fixed learning settings:
 * Spanish target, English source and level B1.
 */
package eu.calrenex.kmp.settings.ui.language

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.settings.domain.language.Language
import eu.calrenex.kmp.settings.domain.language.LanguageLevel
import eu.calrenex.kmp.settings.domain.language.LearningSettings

val LanguageSettingsScreenContent =
    @Composable {
        LanguageSettingsContent(
            learning = LearningSettings(
                target = Language.SPANISH,
                source = Language.ENGLISH,
                level = LanguageLevel.B1,
            ),
            onTargetSelected = {},
            onSourceSelected = {},
            onLevelSelected = {},
            onNavigateBack = {}
        )
    }
