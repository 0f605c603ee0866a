/*
 * Shows the writing editor for one topic and sends its events back to a route-scoped view model.
 * WritingEditorScreen collects the view model's state and one-shot triggers, then hands callbacks
 * to WritingEditorScreenContent, which holds no state of its own except whether the dictionary
 * panel is open. The content puts a scrollable writing column beside the optional dictionary
 * panel. EditorBody draws either a missing-topic fallback or the full editor. The previews at the
 * end render the content with fixed states and no-op callbacks.
 */
package eu.calrenex.kmp.writing.ui.writing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.calrenex.kmp.design.components.atoms.ArtyBackButton
import eu.calrenex.kmp.design.components.atoms.ArtyIconButton
import eu.calrenex.kmp.design.components.atoms.ArtyTextArea
import eu.calrenex.kmp.design.components.triggers.OnTrigger
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryPanel
import eu.calrenex.kmp.dictionary.ui.screen.DictionaryViewModel
import eu.calrenex.kmp.llm.TutorFailure
import eu.calrenex.kmp.writing.ui.WritingEditorRoute
import eu.calrenex.kmp.writing.ui.PREVIEW_FREE_TOPIC
import eu.calrenex.kmp.writing.ui.PREVIEW_TOPICS
import eu.calrenex.kmp.writing.ui.components.WritingError
import eu.calrenex.kmp.writing.ui.components.text
import eu.calrenex.kmp.writing.ui.components.WritingHeader
import eu.calrenex.kmp.writing.ui.generated.resources.Res
import eu.calrenex.kmp.writing.ui.generated.resources.writing_back
import eu.calrenex.kmp.writing.ui.generated.resources.writing_dictionary
import eu.calrenex.kmp.writing.ui.generated.resources.writing_editor_placeholder
import eu.calrenex.kmp.writing.ui.generated.resources.writing_topic_missing
import eu.calrenex.kmp.writing.ui.writing.components.BriefCard
import eu.calrenex.kmp.writing.ui.writing.components.EditorFooter
import eu.calrenex.kmp.writing.ui.writing.components.eyebrow
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Writing editor route. The route-scoped [WritingEditorViewModel] is built by Koin from the
 * [WritingEditorRoute]; the screen wires it and the dictionary panel to the stateless content.
 *
 * After a submission the view model emits [WritingEditorTrigger.OpenReview], a one-shot event
 * consumed via [OnTrigger] that navigates to the review.
 */
@Composable
internal fun WritingEditorScreen(
    route: WritingEditorRoute,
    onNavigateBack: () -> Unit,
    onNavigateToReview: (submissionId: String) -> Unit,
    viewModel: WritingEditorViewModel = koinViewModel { parametersOf(route) },
    dictionary: DictionaryViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least started, so state
    // updates stop reaching the UI while the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The only trigger handled is OpenReview, whose submissionId is passed straight to the
    // navigation callback.
    viewModel.triggers.OnTrigger { trigger ->
        when (trigger) {
            is WritingEditorTrigger.OpenReview -> onNavigateToReview(
                trigger.submissionId
            )
        }
    }
    // On back navigation, flushDraft is called before onNavigateBack, so the view model sees the
    // flush while this screen is still current. The dictionary slot passes the content's onHide
    // callback through to DictionaryPanel.
    WritingEditorScreenContent(
        state = state,
        onTextChange = viewModel::onTextChange,
        onSubmit = viewModel::submit,
        onNavigateBack = {
            viewModel.flushDraft()
            onNavigateBack()
        },
        dictionaryPanel = { onHide -> DictionaryPanel(onHide, dictionary) },
    )
}

/**
 * The editor's stateless content: the scrollable writing column (topic header, brief, footer,
 * draft area and error) and, when provided and opened, the dictionary panel beside it.
 */
@Composable
fun WritingEditorScreenContent(
    state: WritingEditorUiState,
    onTextChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    dictionaryPanel: (@Composable (onHide: () -> Unit) -> Unit)? = null,
) {
    // rememberSaveable keeps the panel's open state across recomposition and saved-state
    // restoration, and the panel starts hidden.
    var isDictionaryVisible by rememberSaveable { mutableStateOf(false) }
    Row(modifier = modifier.fillMaxSize()) {
        // Inside the Row, weight(1f) gives the writing column whatever width the unweighted panel
        // leaves, and the full width when no panel is shown.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space44),
            verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space22),
            horizontalAlignment = Alignment.Start,
        ) {
            // The dictionary action is only offered while a panel exists and is hidden.
            EditorBody(
                state = state,
                onTextChange = onTextChange,
                onSubmit = onSubmit,
                onNavigateBack = onNavigateBack,
                onShowDictionary = { isDictionaryVisible = true }
                    .takeIf { dictionaryPanel != null && !isDictionaryVisible },
            )
        }
        // The panel is composed only while it is both supplied and open. Its onHide callback
        // clears the flag, which makes takeIf above offer the header button again.
        if (dictionaryPanel != null && isDictionaryVisible) {
            dictionaryPanel { isDictionaryVisible = false }
        }
    }
}

/**
 * The editor's children go into the caller's Column in a fixed order: header, brief, footer, text
 * area and error. The footer therefore sits above the draft, not below it.
 */
@Composable
private fun ColumnScope.EditorBody(
    state: WritingEditorUiState,
    onTextChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onNavigateBack: () -> Unit,
    onShowDictionary: (() -> Unit)?,
) {
    // Copying topic into a local val lets the compiler smart-cast it to non-null after the check.
    val topic = state.topic
    // Without a topic, only a back button and a muted message are shown. The early return skips
    // the header, brief, footer, draft and any error, so onShowDictionary is unused in this case.
    if (topic == null) {
        ArtyBackButton(stringResource(Res.string.writing_back), onNavigateBack)
        Text(
            stringResource(Res.string.writing_topic_missing),
            style = ArtyTheme.typography.body,
            color = ArtyColors.mutedText1,
        )
        return
    }

    WritingHeader(
        title = topic.title,
        onNavigateBack = onNavigateBack,
        eyebrow = topic.eyebrow()
    ) {
        // The dictionary button appears only when a callback was passed, which means a panel
        // exists and is currently hidden.
        onShowDictionary?.let { show ->
            ArtyIconButton(
                ArtyIcons.dictionary,
                stringResource(Res.string.writing_dictionary),
                show,
            )
        }
    }
    // The brief card is built from the same topic as the header.
    BriefCard(topic = topic)

    // The footer receives the whole UI state and the submit callback.
    EditorFooter(
        state = state,
        onSubmit = onSubmit
    )

    // The editor is read-only while the draft is being reviewed.
    ArtyTextArea(
        value = state.text,
        onValueChange = onTextChange,
        modifier = Modifier.heightIn(min = EDITOR_MIN_HEIGHT),
        placeholder = stringResource(Res.string.writing_editor_placeholder),
        enabled = !state.isReviewing,
    )

    // A non-null error is rendered below the draft in the correction colour, with text() turning
    // the WritingError into its display string.
    state.error?.let { errorUi ->
        Text(
            errorUi.text(),
            style = ArtyTheme.typography.body,
            color = ArtyColors.correctionRed
        )
    }
}

/** Minimum height of the draft text area. */
private val EDITOR_MIN_HEIGHT = 280.dp

// ── Previews ──

@Composable
private fun WritingEditorPreviewContent(state: WritingEditorUiState) {
    // The previews wrap the content in ArtyTheme and pass no dictionary panel, so the dictionary
    // button never appears in them.
    ArtyTheme {
        WritingEditorScreenContent(
            state = state,
            onTextChange = {},
            onSubmit = {},
            onNavigateBack = {},
        )
    }
}

/**
 * Renders a filled draft on the first preview topic with isDraftSaved set.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WritingEditorScreenPreview() {
    WritingEditorPreviewContent(
        WritingEditorUiState(
            topic = PREVIEW_TOPICS.first(),
            text = "Ich stehe jeden Tag um sieben Uhr auf. Zuerst trinke ich einen Kaffee und lese kurz die Nachrichten. Dann fahre ich zur Arbeit mit dem Fahrrad. Am Nachmittag habe ich meistens Besprechungen, und danach koche ich zu Hause. Der Abend ist ruhig. Ich lese ein Buch oder ich sehe eine Serie, und um elf Uhr gehe ich ins Bett.",
            isDraftSaved = true,
        ),
    )
}

/**
 * Renders the free topic with empty text, so the text area shows its placeholder.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WritingEditorScreenEmptyPreview() {
    WritingEditorPreviewContent(WritingEditorUiState(topic = PREVIEW_FREE_TOPIC))
}

/**
 * Renders the filled draft with a tutor Unreachable failure, which shows the red error line under
 * the draft.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WritingEditorScreenFailedPreview() {
    WritingEditorPreviewContent(
        WritingEditorUiState(
            topic = PREVIEW_TOPICS.first(),
            text = "Ich stehe jeden Tag um sieben Uhr auf. Zuerst trinke ich einen Kaffee und lese kurz die Nachrichten. Dann fahre ich zur Arbeit mit dem Fahrrad. Am Nachmittag habe ich meistens Besprechungen, und danach koche ich zu Hause. Der Abend ist ruhig. Ich lese ein Buch oder ich sehe eine Serie, und um elf Uhr gehe ich ins Bett.",
            isDraftSaved = true,
            error = WritingError.Tutor(TutorFailure.Unreachable),
        ),
    )
}

/**
 * Relies on WritingEditorUiState's default values for every field.
 */
@Preview(widthDp = 1440, heightDp = 900)
@Composable
private fun WritingEditorScreenNoTopicPreview() {
    WritingEditorPreviewContent(WritingEditorUiState())
}
