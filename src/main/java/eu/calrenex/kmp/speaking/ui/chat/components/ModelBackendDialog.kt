/*
 * Renders a read-only info dialog for an LlmBackend: three label/value rows for provider, model
 * name and where it runs, then notes chosen from the backend's flags. The runsLocally flag drives
 * three choices: the "where" value, whether the red local warning appears, and which of two
 * tradeoff notes is shown. The isConfigured flag separately adds a red unconfigured note. Closing
 * goes through the single onDismiss callback, which is passed to both the card and the close
 * button. Two previews cover a configured and an unconfigured backend.
 */
package eu.calrenex.kmp.speaking.ui.chat.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.organisms.ArtyDialogCard
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.llm.providers.LlmBackend
import eu.calrenex.kmp.llm.providers.modelOrDefault
import eu.calrenex.kmp.llm.providers.LlmProvider
import eu.calrenex.kmp.speaking.ui.generated.resources.*
import org.jetbrains.compose.resources.stringResource

/**
 * Small info dialog showing the model backend — provider, model name and where
 * it runs (on-device vs hosted) — together with the matching tradeoff note and a
 * warning when the backend is not configured.
 */
@Composable
fun ModelBackendDialog(
    backend: LlmBackend,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same onDismiss goes to the card and to the close button below, so both ways of closing
    // run the same caller logic; the dialog keeps no state of its own.
    ArtyDialogCard(
        title = stringResource(Res.string.speaking_backend_info),
        onDismiss = onDismiss,
        modifier = modifier,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each row uses BackendLine, so labels stay on one line and values line up at the
            // right edge.
            BackendLine(label = stringResource(Res.string.speaking_backend_provider), value = backend.provider.displayName)
            BackendLine(label = stringResource(Res.string.speaking_backend_model), value = backend.model.name)
            // Example: with runsLocally true, this row shows the on-device string, and the local
            // warning and local tradeoff appear below; with false, it shows the hosted string and
            // only the hosted tradeoff.
            val whereValue = if (backend.runsLocally) {
                stringResource(Res.string.speaking_backend_on_device)
            } else {
                stringResource(Res.string.speaking_backend_hosted)
            }
            BackendLine(label = stringResource(Res.string.speaking_backend_where), value = whereValue)
        }

        // Uses correctionRed like the unconfigured note, so both read as warnings rather than
        // plain information.
        if (backend.runsLocally) {
            Text(
                text = stringResource(Res.string.speaking_backend_local_warning),
                style = ArtyTheme.typography.caption,
                color = ArtyColors.correctionRed,
            )
        }
        // Exactly one tradeoff note is always rendered, unlike the two conditional warnings.
        val tradeoff = if (backend.runsLocally) {
            stringResource(Res.string.speaking_backend_local_tradeoff)
        } else {
            stringResource(Res.string.speaking_backend_hosted_tradeoff)
        }
        Text(
            text = tradeoff,
            style = ArtyTheme.typography.caption,
            color = ArtyColors.mutedText3,
        )
        // Checked apart from runsLocally, so a local backend that is not configured shows both red
        // notes.
        if (!backend.isConfigured) {
            Text(
                text = stringResource(Res.string.speaking_backend_unconfigured),
                style = ArtyTheme.typography.caption,
                color = ArtyColors.correctionRed,
            )
        }

        // spacedBy with Alignment.End pushes the button to the right edge of the full-width row.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12, Alignment.End)) {
            ArtyButton(text = stringResource(Res.string.speaking_backend_close), onClick = onDismiss)
        }
    }
}

@Composable
private fun BackendLine(label: String, value: String) {
    // The label has no weight, so the Row measures it first at its natural single-line width; the
    // value then takes weight 1f and fills the remaining width.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12)) {
        Text(
            text = label,
            style = ArtyTheme.typography.body,
            color = ArtyColors.mutedText3,
            softWrap = false,
            maxLines = 1,
        )
        // Right-aligned in the remaining space; a long model name wraps here instead of squeezing
        // the label.
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            style = ArtyTheme.typography.body,
            color = ArtyColors.inkText,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * A preview width of 1440 dp shows the dialog on a desktop-sized canvas.
 */
@Preview(widthDp = 1440)
@Composable
private fun ModelBackendDialogPreview() {
    ArtyTheme {
        ModelBackendDialog(
            backend = LlmBackend(provider = LlmProvider.OPENAI, model = modelOrDefault(LlmProvider.OPENAI, "gpt-4.1-mini"), isConfigured = true),
            onDismiss = {},
        )
    }
}

/**
 * Sets isConfigured to false so the red unconfigured note shows in the preview.
 */
@Preview(widthDp = 1440)
@Composable
private fun ModelBackendDialogUnconfiguredPreview() {
    ArtyTheme {
        ModelBackendDialog(
            backend = LlmBackend(provider = LlmProvider.CLAUDE, model = modelOrDefault(LlmProvider.CLAUDE, "claude-sonnet-4-5"), isConfigured = false),
            onDismiss = {},
        )
    }
}
