/*
 * Holds two fixed composable lambdas that each render SettingsScreenContent with a preset
 * SettingsUiState, one default and one carrying an update status.
 */
package eu.calrenex.kmp.settings.ui.categories

import androidx.compose.runtime.Composable
import eu.calrenex.kmp.settings.domain.update.AppUpdateStatus

@Suppress("ktlint:standard:class-naming")
internal object ComposableSingletonsSettingsScreenKt {
    /**
     * All four callbacks are empty lambdas, so any interaction in this rendering does nothing.
     */
    val defaultStateLambda: @Composable (() -> Unit) = {
        SettingsScreenContent(
            SettingsUiState(),
            {},
            {},
            {},
            {},
        )
    }
    /**
     * Same as the default lambda except that the update field is an AppUpdateStatus for "1.0.0"
     * passed through answered with "1.1.0" and a link.
     */
    val updateAvailableLambda: @Composable (() -> Unit) = {
        SettingsScreenContent(
            SettingsUiState(
                update =
                    AppUpdateStatus("1.0.0")
                        .answered(
                            "1.1.0",
                            "https://example.invalid",
                        ),
            ),
            {},
            {},
            {},
            {},
        )
    }
}
