package eu.calrenex.kmp.llm.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import eu.calrenex.kmp.design.components.settings.DropdownOption
import eu.calrenex.kmp.design.components.settings.SecretRow
import eu.calrenex.kmp.design.components.settings.SettingRow
import eu.calrenex.kmp.design.components.settings.SettingsGroup
import eu.calrenex.kmp.llm.providers.LlmProvider
import eu.calrenex.kmp.llm.providers.apiKeyUrl
import eu.calrenex.kmp.llm.ui.TutorConnectionState
import eu.calrenex.kmp.llm.ui.TutorModelActions
import eu.calrenex.kmp.llm.ui.generated.resources.Res
import eu.calrenex.kmp.llm.ui.generated.resources.llm_key_placeholder
import eu.calrenex.kmp.llm.ui.generated.resources.llm_provider
import eu.calrenex.kmp.llm.ui.generated.resources.llm_provider_group
import eu.calrenex.kmp.llm.ui.vendor
import eu.calrenex.kmp.settings.domain.tutor.LlmProviderChoice
import eu.calrenex.kmp.settings.domain.tutor.LocalTutorModel
import eu.calrenex.kmp.settings.domain.tutor.LocalTutorModelState
import eu.calrenex.kmp.settings.domain.tutor.TutorSettings

import org.jetbrains.compose.resources.stringResource

/**
 * Grouped "Model" settings block. A provider dropdown sits at the top of a single SettingsGroup.
 *
 * When the selected provider has a vendor, the model dropdown ([ModelRow]) follows, and then:
 * - on-device providers: [LocalModelRow] for the downloaded model.
 * - any other provider: an "API Key" link button ([ApiKeyLinkRow]) plus the secure key field.
 *
 * A [ConnectionTestRow] closes the group, except for an on-device model that is not ready yet.
 */
@Composable
fun TutorModelGroup(
    tutor: TutorSettings,
    connection: TutorConnectionState,
    localModel: LocalTutorModel,
    actions: TutorModelActions,
    modifier: Modifier = Modifier,
) {
    val vendor = tutor.provider.vendor
    // Read once so the key field and the connection test gate agree within one composition.
    val onThisDevice = tutor.provider.runsLocally

    Column(modifier = modifier.fillMaxWidth()) {
        SettingsGroup(stringResource(Res.string.llm_provider_group)) {
            SettingRow(
                label = stringResource(Res.string.llm_provider),
                selected = tutor.provider.asOption(),
                options = LlmProviderChoice.entries.map { it.asOption() },
                onSelect = actions.onProviderSelected,
            )

            // A provider choice without a vendor shows only the provider dropdown: no model, key
            // or connection rows.
            if (vendor != null) {
                ModelRow(vendor, tutor.activeModelId, actions.onModelSelected)

                if (onThisDevice) {
                    LocalModelRow(localModel, actions)
                } else {
                    // The "API Key" link button plus the secure key field, kept directly beneath
                    // the model dropdown.
                    val vendorName = tutor.provider.displayName
                    // The click lambda is remembered per vendor and actions so the row sees a
                    // stable callback across recompositions; a vendor with no apiKeyUrl makes the
                    // click do nothing.
                    ApiKeyLinkRow(vendor = vendor, onOpen = remember(vendor, actions) { { vendor.apiKeyUrl?.let(actions.onOpenLink) } })
                    SecretRow(
                        title = "$vendorName API key",
                        value = tutor.activeApiKey,
                        placeholder = stringResource(Res.string.llm_key_placeholder),
                        onValueChange = actions.onApiKeyChanged,
                        onClear = actions.onClearApiKey,
                    )
                }
                // An on-device model can only be tested once it is ready.
                if (!onThisDevice || localModel.state == LocalTutorModelState.Ready) {
                    ConnectionTestRow(tutor.provider, connection, actions.onTestConnection)
                }
            }
        }
    }
}

/**
 * Each choice is its own option value, so the selected option matches its entry in the list by
 * equality; the third argument is an empty string for every option.
 */
private fun LlmProviderChoice.asOption() = DropdownOption(this, displayName, "")
