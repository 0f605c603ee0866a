package eu.calrenex.kmp.design.components.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.atoms.ArtyBackButton
import eu.calrenex.kmp.design.components.generated.resources.Res
import eu.calrenex.kmp.design.components.generated.resources.arty_settings
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.theme.ArtyTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Page frame for settings screens:
 *   - vertical scroll
 *   - `space52` horizontal / `space40` vertical padding
 *   - content constrained to [SETTINGS_MAX_WIDTH]
 *   - title at the top, preceded by a back button when [onNavigateBack] is set
 *   - `space32` gap between the title and the body
 *
 * Callers pass the actual settings controls as [content]. The [title] is rendered via [SectionHeader].
 */
@Composable
public fun SettingsScaffold(
    title: String,
    modifier: Modifier = Modifier,
    onNavigateBack: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Scroll is applied before padding, so the padding scrolls with the content instead of staying
    // fixed around it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space40),
    ) {
        // The width cap sits inside the scrolling, padded column, so on wide windows the settings
        // stay at most SETTINGS_MAX_WIDTH wide and aligned to the start while the scroll area
        // still fills the screen.
        Column(modifier = Modifier.widthIn(max = SETTINGS_MAX_WIDTH)) {
            // A null onNavigateBack means no back button at all, not a button that does nothing.
            if (onNavigateBack == null) {
                SectionHeader(title)
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space14),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ArtyBackButton(
                        text = stringResource(Res.string.arty_settings),
                        onClick = onNavigateBack,
                    )
                    // Weight 1f gives the title whatever width the back button leaves, so a long
                    // title cannot push the button off the row.
                    SectionHeader(title, modifier = Modifier.weight(1f))
                }
            }
            // The gap is the same with or without the back button.
            Spacer(Modifier.height(ArtyTheme.spacing.space32))
            content()
        }
    }
}
