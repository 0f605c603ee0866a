package eu.calrenex.kmp.llm.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource

import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.llm.providers.LlmProvider
import eu.calrenex.kmp.llm.ui.apiKeyHost
import eu.calrenex.kmp.llm.ui.generated.resources.Res
import eu.calrenex.kmp.llm.ui.generated.resources.llm_api_key_link
import eu.calrenex.kmp.llm.ui.generated.resources.llm_api_key_link_caption

/**
 * API-key link row. Looks up the provider's host via [getApiKeyHost] and emits an [ActionRow]
 * with a caption naming that host and an external-link button.
 * Renders nothing when the provider has no API-key host.
 */
@Composable
public fun ApiKeyLinkRow(
  vendor: LlmProvider,
  onOpen: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Returning early emits nothing at all, so no empty padded row takes space when the provider has
  // no host.
  val host = vendor.apiKeyHost ?: return
  // The host is formatted into the caption; opening it is left entirely to onOpen.
  ActionRow(
    message = stringResource(Res.string.llm_api_key_link_caption, host),
    modifier = modifier,
    button = {
      ArtyButton(
        text = stringResource(Res.string.llm_api_key_link),
        onClick = onOpen,
        icon = ArtyIcons.openExternally,
      )
    },
  )
}
