/*
 * Renders a composer where the user types free text and then confirms or cancels. FreeTextScreen
 * connects the view model: it collects state with lifecycle awareness, routes OpenDocument
 * triggers to navigation, and keeps one remembered action set. FreeTextScreenContent is stateless
 * and takes only state and actions, so previews can run it with NoFreeTextActions and no view
 * model. The text field is controlled: each edit goes to actions.onTextChange, and the field shows
 * only state.text, so typed characters appear once the view model's state contains them.
 */
package eu.calrenex.kmp.reading.ui.freetext

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.triggers.OnTrigger
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.reading.ui.ReadingTrigger
import eu.calrenex.kmp.reading.ui.generated.resources.Res
import eu.calrenex.kmp.reading.ui.generated.resources.reading_paste_body
import eu.calrenex.kmp.reading.ui.generated.resources.reading_paste_cancel
import eu.calrenex.kmp.reading.ui.generated.resources.reading_paste_confirm
import eu.calrenex.kmp.reading.ui.generated.resources.reading_paste_empty
import eu.calrenex.kmp.reading.ui.generated.resources.reading_paste_title
import eu.calrenex.kmp.reading.ui.generated.resources.reading_paste_untitled
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/** Free-text composer: a centred writing surface with caption, paper, and actions. */
@Composable
fun FreeTextScreen(
    onNavigateBack: () -> Unit,
    onOpenDocument: (String) -> Unit,
    viewModel: FreeTextViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Only ReadingTrigger.OpenDocument is handled; its documentId is passed to onOpenDocument,
    // which the caller uses to leave this screen for the opened document.
    viewModel.triggers.OnTrigger { trigger ->
        when (trigger) {
            is ReadingTrigger.OpenDocument -> onOpenDocument(trigger.documentId)
        }
    }
    // These strings are resolved here because remember's calculation lambda is not composable, so
    // stringResource cannot be called inside it.
    val untitled = stringResource(Res.string.reading_paste_untitled)
    val whenEmpty = stringResource(Res.string.reading_paste_empty)
    // The keys rebuild the actions when the view model, a localized string or the back callback
    // changes. Otherwise the same instance survives recomposition. onOpenDocument is not a key
    // because the actions never receive it.
    val actions =
        remember(viewModel, untitled, whenEmpty, onNavigateBack) {
            freeTextActions(viewModel, untitled, whenEmpty, onNavigateBack)
        }
    FreeTextScreenContent(state, actions)
}

@Composable
fun FreeTextScreenContent(
    state: FreeTextUiState,
    actions: FreeTextActions,
    modifier: Modifier = Modifier,
) {
    // BoxWithConstraints exposes maxWidth and maxHeight, which the surface margins are computed
    // from.
    BoxWithConstraints(
        modifier =
            modifier
                .fillMaxSize()
                .background(ArtyColors.paperBackground),
        contentAlignment = Alignment.Center,
    ) {
        // The margin on each side is a fraction of the available size. At the 1440×900 preview
        // size this gives 144dp horizontally and 90dp vertically, which leaves a 1152×720dp
        // surface.
        Surface(
            modifier =
                Modifier
                    .padding(
                        horizontal = maxWidth * COMPOSER_MARGIN_FRACTION,
                        vertical = maxHeight * COMPOSER_MARGIN_FRACTION,
                    )
                    .fillMaxSize(),
            shape = ArtyTheme.shapes.cardSmall,
            color = ArtyColors.cardSurface,
        ) {
            Column(modifier = Modifier.fillMaxSize().padding(COMPOSER_PADDING)) {
                Text(
                    text = stringResource(Res.string.reading_paste_title),
                    color = ArtyColors.inkText,
                    style = ArtyTheme.typography.cardTitle.copy(fontSize = 26.sp),
                )
                Spacer(Modifier.height(ArtyTheme.spacing.space8))
                Text(
                    text = stringResource(Res.string.reading_paste_body),
                    color = ArtyColors.mutedText3,
                    style = ArtyTheme.typography.caption,
                )
                Spacer(Modifier.height(ArtyTheme.spacing.space18))
                // weight(1f) gives the field all the column height left after the title, caption,
                // spacers and button row. heightIn sets a 160dp floor for short windows.
                ComposerField(
                    text = state.text,
                    onTextChange = actions::onTextChange,
                    modifier = Modifier.weight(1f).heightIn(min = COMPOSER_MIN_TEXT_HEIGHT),
                )
                Spacer(Modifier.height(ArtyTheme.spacing.space18))
                // spacedBy with Alignment.End packs the buttons against the right edge and puts a
                // space12 gap between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space12, Alignment.End),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Cancel is drawn as a secondary button and placed first, so confirm ends up
                    // rightmost.
                    ArtyButton(stringResource(Res.string.reading_paste_cancel), actions::cancel, primary = false)
                    ArtyButton(stringResource(Res.string.reading_paste_confirm), actions::readText)
                }
            }
        }
    }
}

@Composable
private fun ComposerField(
    text: String,
    onTextChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The container colour is the same whether or not the field has focus, so only the border
    // changes: gold when focused, hairline when not.
    OutlinedTextField(
        value = text,
        onValueChange = onTextChange,
        modifier = modifier.fillMaxWidth(),
        textStyle = ArtyTheme.typography.body,
        shape = ArtyTheme.shapes.cardSmall,
        colors =
            OutlinedTextFieldDefaults.colors(
                focusedContainerColor = ArtyColors.cardSurface,
                unfocusedContainerColor = ArtyColors.cardSurface,
                focusedBorderColor = ArtyColors.goldAccent,
                unfocusedBorderColor = ArtyColors.hairlineBorder,
            ),
    )
}

/**
 * This fraction of the box's width and height is applied as the margin on each side of the
 * surface, so the surface spans 80% of each dimension.
 */
private const val COMPOSER_MARGIN_FRACTION = 0.1f
private val COMPOSER_PADDING = 30.dp
private val COMPOSER_MIN_TEXT_HEIGHT = 160.dp

/**
 * Previews render at a desktop-sized viewport with NoFreeTextActions, so interactions do nothing.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun FreeTextEmptyPreview() {
    ArtyTheme {
        FreeTextScreenContent(FreeTextUiState(), NoFreeTextActions)
    }
}

@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun FreeTextTypedPreview() {
    ArtyTheme {
        // Shows the field already holding text, so the typed appearance can be checked against the
        // empty preview.
        FreeTextScreenContent(FreeTextUiState(text = "To be, or not to be, that is the question."), NoFreeTextActions)
    }
}
