/*
 * Lists the providers that are ready to answer, worked out again on each recomposition from the
 * tutor settings and the set of downloaded on-device model ids. A private ProviderLine draws every
 * line, so the empty-state note and the provider rows share one padding, colour and type.
 */
package eu.calrenex.kmp.llm.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.llm.providers.modelOrDefault
import eu.calrenex.kmp.llm.ui.configuredProviders
import eu.calrenex.kmp.llm.ui.generated.resources.Res
import eu.calrenex.kmp.llm.ui.generated.resources.llm_configured_group
import eu.calrenex.kmp.llm.ui.generated.resources.llm_configured_none
import eu.calrenex.kmp.llm.ui.vendor
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings
import org.jetbrains.compose.resources.stringResource

/**
 * The providers that can answer now ([configuredProviders]), one line each with the model it
 * uses, or a note that none is ready yet.
 */
@Composable
fun ConfiguredProvidersGroup(
    tutor: TutorSettings,
    readyLocalModelIds: Set<String>,
    modifier: Modifier = Modifier,
) {
    val ready = configuredProviders(tutor, readyLocalModelIds)
    SettingsGroup(stringResource(Res.string.llm_configured_group), modifier) {
        // With an empty list only this note line shows, and the loop below draws nothing. A
        // non-empty list never shows the note.
        if (ready.isEmpty()) {
            ProviderLine(stringResource(Res.string.llm_configured_none))
        }
        // A choice whose vendor is null shows only its display name. Otherwise modelOrDefault
        // resolves a model from the vendor and the stored model id, and its name follows a middle
        // dot, as in "Name · Model". listOfNotNull drops a null model, so no separator is left
        // dangling.
        ready.forEach { choice ->
            val model = choice.vendor?.let { modelOrDefault(it, tutor.modelId(choice)).name }
            ProviderLine(listOfNotNull(choice.displayName, model).joinToString(" · "))
        }
    }
}

/**
 * Full width, with space16 on the sides and space8 above and below.
 */
@Composable
private fun ProviderLine(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ArtyTheme.spacing.space16, vertical = ArtyTheme.spacing.space8),
        color = ArtyColors.inkText,
        style = ArtyTheme.typography.body,
    )
}
