/*
 * Shows the onboarding name input as one text field that the caller controls. Each edit goes out
 * through onNameChanged, the field displays whatever name comes back, and onSubmit is passed to
 * the field as its submit action.
 */
package eu.calrenex.kmp.onboarding.ui.steps

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.calrenex.kmp.design.components.atoms.ArtyTextField
import eu.calrenex.kmp.onboarding.ui.generated.resources.Res
import eu.calrenex.kmp.onboarding.ui.generated.resources.onboarding_name_placeholder
import org.jetbrains.compose.resources.stringResource

@Composable
fun NameStep(
  name: String,
  onNameChanged: (String) -> Unit,
  onSubmit: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Because widthIn(max) is applied before fillMaxWidth, the field fills the available width but
  // stops at 320 dp.
  ArtyTextField(
    value = name,
    onValueChange = onNameChanged,
    modifier = modifier
      .widthIn(max = NAME_FIELD_MAX_WIDTH)
      .fillMaxWidth(),
    placeholder = stringResource(Res.string.onboarding_name_placeholder),
    onSubmit = onSubmit,
  )
}

private val NAME_FIELD_MAX_WIDTH = 320.dp
