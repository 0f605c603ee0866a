package eu.calrenex.kmp.design.components.settings

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.generated.resources.Res
import eu.calrenex.kmp.design.components.generated.resources.arty_clear_key
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import org.jetbrains.compose.resources.stringResource

/**
 * Composable singleton holder for [SecretRow]'s clear-key icon lambda.
 */
internal object ComposableSingletonsSecretRowKt {
    /**
     * Renders the remove icon in the muted-text colour.
     *
     * The icon is `contentDescription`-labelled via [Res.string.arty_clear_key]
     * for screen readers and sized to [ROW_ICON_SIZE].
     */
    @JvmField
    val lambda: @Composable () -> Unit = {
        Icon(
            imageVector = ArtyIcons.remove,
            contentDescription = stringResource(Res.string.arty_clear_key),
            tint = ArtyColors.mutedText2,
            modifier = Modifier.size(ROW_ICON_SIZE),
        )
    }
}
