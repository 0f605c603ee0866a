/*
 * Renders the feedback inbox: a page where the user picks a topic, drafts a subject and message,
 * sends it, and browses their earlier threads. FeedbackInboxScreen is the stateful entry point. It
 * obtains the view model through Koin, asks it to refresh once, collects its UI state and forwards
 * every user event back to it as method references bundled in FeedbackInboxActions. All other
 * composables are stateless: they read slices of FeedbackInboxUiState top-down and report input
 * only through those callbacks, so the view model stays the single owner of draft, quota, notice,
 * sending and thread state.
 */
package eu.calrenex.kmp.feedback.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel
import eu.calrenex.kmp.design.components.atoms.ArtyBackButton
import eu.calrenex.kmp.design.components.atoms.ArtyButton
import eu.calrenex.kmp.design.components.atoms.ArtyCard
import eu.calrenex.kmp.design.components.atoms.ArtyTextArea
import eu.calrenex.kmp.design.components.molecules.SectionHeader
import eu.calrenex.kmp.design.icons.ArtyIcons
import eu.calrenex.kmp.design.theme.ArtyColors
import eu.calrenex.kmp.design.theme.ArtyTheme
import eu.calrenex.kmp.feedback.FeedbackThread
import eu.calrenex.kmp.feedback.ui.generated.resources.Res
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_back_settings
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_compose_title
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_counter
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_dismiss
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_eyebrow
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_send
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_sending
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_subject_placeholder
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_thread_subline
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_threads_empty
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_threads_eyebrow
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_threads_loading
import eu.calrenex.kmp.feedback.ui.generated.resources.feedback_title
import eu.calrenex.kmp.firestore.feedback.FeedbackKind

/** Maximum width of the page content. */
private val CONTENT_MAX_WIDTH: Dp = 720.dp

/** Minimum height of the message box. */
private val MESSAGE_BOX_MIN_HEIGHT: Dp = 140.dp

/** Icon size used in chips, rows and the notice banner. */
private val ROW_ICON_SIZE: Dp = 20.dp

/** Fixed values for previews. */
const val PREVIEW_DAY = "2026-08-11"
private const val PREVIEW_USED = 2

/** Entry point: injects the [FeedbackInboxViewModel] and wires navigation and actions. */
@Composable
fun FeedbackInboxScreen(
    onOpenThread: (String) -> Unit,
    onNavigateBack: () -> Unit,
    viewModel: FeedbackInboxViewModel = koinViewModel(),
) {
    // Fetch the user's threads when the inbox opens.
    LaunchedEffect(Unit) { viewModel.refresh() }

    // The `by` delegate makes each new state emission recompose the screen. Collecting with the
    // lifecycle pauses updates while the screen is below the started state, and it resumes with
    // the latest value.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The actions bundle is rebuilt on every recomposition, but each entry is a method reference
    // to the same view model. Events therefore always reach the instance that owns the state being
    // shown.
    FeedbackInboxContent(
        state = state,
        onOpenThread = onOpenThread,
        onNavigateBack = onNavigateBack,
        actions = FeedbackInboxActions(
            onKindChange = viewModel::onKindChange,
            onSubjectChange = viewModel::onSubjectChange,
            onMessageChange = viewModel::onMessageChange,
            onSubmit = viewModel::onSubmit,
            onDismissNotice = viewModel::onDismissNotice,
        ),
    )
}

/**
 * Stateless feedback inbox: back header with eyebrow → transient [NoticeBanner] → send
 * composer → the user's threads.
 */
@Composable
fun FeedbackInboxContent(
    state: FeedbackInboxUiState,
    onOpenThread: (String) -> Unit,
    onNavigateBack: () -> Unit,
    actions: FeedbackInboxActions,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: verticalScroll comes before padding, so the padding sits inside
    // the scrollable content and scrolls away with it instead of forming a fixed frame.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = ArtyTheme.spacing.space52, vertical = ArtyTheme.spacing.space40),
    ) {
        // The inner column only caps the width. On a screen narrower than 720dp, the fillMaxWidth
        // children take the whole available width; on a wider one they stop at 720dp and stay
        // start-aligned.
        Column(modifier = Modifier.widthIn(max = CONTENT_MAX_WIDTH)) {
            // Header: [back] title with eyebrow.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space14),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tapping the back button only invokes onNavigateBack; this screen does no
                // navigation itself.
                ArtyBackButton(
                    text = stringResource(Res.string.feedback_back_settings),
                    onClick = onNavigateBack,
                )
                val eyebrow = stringResource(Res.string.feedback_eyebrow)
                // The arguments are positional: title, then a weight(1f) modifier so the header
                // takes all row width left after the back button, then the eyebrow text resolved
                // just above.
                SectionHeader(
                    stringResource(Res.string.feedback_title),
                    Modifier.weight(1f),
                    eyebrow,
                )
            }
            Spacer(Modifier.height(ArtyTheme.spacing.space32))

            // Transient notice, if any.
            state.notice?.let { notice ->
                NoticeBanner(
                    notice = notice,
                    onDismiss = actions.onDismissNotice,
                )
                // The trailing spacer lives inside the let, so the extra gap appears only while a
                // notice is shown and the composer does not jump down when there is none.
                Spacer(Modifier.height(ArtyTheme.spacing.space16))
            }

            // The composer receives the whole state and action bundle because it reads the quota,
            // draft, sending flag and canSend, and forwards input to the field callbacks.
            Composer(state = state, actions = actions)

            Spacer(Modifier.height(ArtyTheme.spacing.space32))
            // Both threads and isLoading are passed because ThreadList decides between the list,
            // the loading text and the empty text from the two together.
            ThreadList(threads = state.threads, isLoading = state.isLoading, onOpenThread = onOpenThread)
        }
    }
}

/** The send composer: title and quota, topic chips, draft fields, counter and send button. */
@Composable
private fun Composer(
    state: FeedbackInboxUiState,
    actions: FeedbackInboxActions,
    modifier: Modifier = Modifier,
) {
    ArtyCard(modifier = modifier.fillMaxWidth()) {
        Text(
            text = stringResource(Res.string.feedback_compose_title),
            color = ArtyColors.inkText,
            style = ArtyTheme.typography.body,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(ArtyTheme.spacing.space4))
        // The quota caption turns to the deeper gold colour once isQuotaSpent is true; the label
        // text itself comes from the quota object for the reports subject.
        Text(
            text = state.quota.label(QuotaSubject.REPORTS),
            color = if (state.isQuotaSpent) ArtyColors.goldTextDeep else ArtyColors.mutedText2,
            style = ArtyTheme.typography.caption,
        )

        Spacer(Modifier.height(ArtyTheme.spacing.space16))
        Row(
            horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        ) {
            // One chip is drawn per FeedbackKind entry in declaration order. A chip is selected by
            // plain equality with draft.kind, so exactly one chip is highlighted at a time.
            FeedbackKind.entries.forEach { kind ->
                KindChip(
                    kind = kind,
                    selected = kind == state.draft.kind,
                    onClick = { actions.onKindChange(kind) },
                )
            }
        }

        Spacer(Modifier.height(ArtyTheme.spacing.space16))
        DraftFields(draft = state.draft, actions = actions)

        Spacer(Modifier.height(ArtyTheme.spacing.space16))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The counter shows the current message length against 2000. That limit must stay
            // equal to the take(2000) cut in DraftFields, or the counter and the real cap will
            // disagree.
            Text(
                text = stringResource(
                    Res.string.feedback_counter,
                    state.draft.message.length,
                    2000,
                ),
                color = ArtyColors.mutedText1,
                style = ArtyTheme.typography.caption,
            )
            // The label switches to the sending text while isSending is true. Whether the button
            // is enabled comes only from state.canSend, which is computed outside this file.
            ArtyButton(
                text = stringResource(
                    if (state.isSending) Res.string.feedback_sending else Res.string.feedback_send,
                ),
                onClick = actions.onSubmit,
                enabled = state.canSend,
                icon = ArtyIcons.send,
            )
        }
    }
}

/** Subject and message inputs; input is cut to 120 and 2000 characters. */
@Composable
private fun DraftFields(
    draft: FeedbackDraft,
    actions: FeedbackInboxActions,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // Input is truncated with take(120) before it reaches the view model. For example, pasting
        // 130 characters keeps only the first 120, silently and without an error.
        OutlinedTextField(
            value = draft.subject,
            onValueChange = { text -> actions.onSubjectChange(text.take(120)) },
            modifier = Modifier.fillMaxWidth(),
            textStyle = ArtyTheme.typography.body,
            placeholder = { Text(stringResource(Res.string.feedback_subject_placeholder)) },
            shape = ArtyTheme.shapes.cardSmall,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = ArtyColors.goldAccent,
                unfocusedBorderColor = ArtyColors.hairlineBorder,
            ),
            singleLine = true,
        )
        Spacer(Modifier.height(ArtyTheme.spacing.space12))
        // The message is capped the same way at 2000 characters. Its placeholder is the prompt of
        // the currently selected kind, so it changes whenever another chip is picked.
        ArtyTextArea(
            value = draft.message,
            onValueChange = { text -> actions.onMessageChange(text.take(2000)) },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = MESSAGE_BOX_MIN_HEIGHT),
            placeholder = draft.kind.prompt(),
        )
    }
}

/** One selectable topic chip. */
@Composable
private fun KindChip(
    kind: FeedbackKind,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: clip precedes background and clickable, so both the fill and
    // the press ripple follow the pill shape. Padding comes after clickable, so the whole padded
    // chip is the touch target.
    Row(
        modifier = modifier
            .clip(ArtyTheme.shapes.pill)
            .background(if (selected) ArtyColors.inkSurface else ArtyColors.segmentedTrack)
            .clickable(onClick = onClick)
            .padding(horizontal = ArtyTheme.spacing.space14, vertical = ArtyTheme.spacing.space8),
        horizontalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the visible label beside it already names
        // the kind.
        Icon(
            imageVector = kind.icon,
            contentDescription = null,
            modifier = Modifier.size(ROW_ICON_SIZE),
            tint = if (selected) ArtyColors.onInkSurface else ArtyColors.mutedText2,
        )
        Text(
            text = kind.label(),
            color = if (selected) ArtyColors.onInkSurface else ArtyColors.inkText,
            style = ArtyTheme.typography.caption,
            maxLines = 1,
        )
    }
}

/** The user's threads, each leading to its thread detail. */
@Composable
private fun ThreadList(
    threads: List<FeedbackThread>,
    isLoading: Boolean,
    onOpenThread: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = stringResource(Res.string.feedback_threads_eyebrow),
            modifier = Modifier.padding(bottom = ArtyTheme.spacing.space12),
            color = ArtyColors.mutedText1,
            style = ArtyTheme.typography.eyebrow,
        )
        // Existing threads win over the loading flag. During a refresh that already has threads,
        // the list stays visible; the loading text shows only when the list is empty and a load is
        // running, and the empty text shows otherwise.
        if (threads.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(ArtyTheme.spacing.space8)) {
                // Each row passes its thread's id to onOpenThread, and the caller resolves that id
                // to the detail screen.
                threads.forEach { thread ->
                    ThreadRow(thread = thread, onClick = { onOpenThread(thread.id) })
                }
            }
        } else if (isLoading) {
            Text(
                text = stringResource(Res.string.feedback_threads_loading),
                color = ArtyColors.mutedText2,
                style = ArtyTheme.typography.caption,
            )
        } else {
            Text(
                text = stringResource(Res.string.feedback_threads_empty),
                color = ArtyColors.mutedText2,
                style = ArtyTheme.typography.caption,
            )
        }
    }
}

/**
 * One card per thread showing its kind icon, its subject, a status and updated-time subline, an
 * optional preview of the last message, and a drill-in arrow.
 */
@Composable
private fun ThreadRow(
    thread: FeedbackThread,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clip comes before clickable, so the press ripple stays inside the large card shape rather
    // than a rectangle.
    ArtyCard(
        modifier = modifier
            .fillMaxWidth()
            .clip(ArtyTheme.shapes.cardLarge)
            .clickable(onClick = onClick),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = thread.kind.icon,
                contentDescription = null,
                modifier = Modifier.size(ROW_ICON_SIZE),
                tint = ArtyColors.mutedText2,
            )
            Spacer(Modifier.size(ArtyTheme.spacing.space12))
            Column(modifier = Modifier.weight(1f)) {
                // A blank subject, such as an empty string or only spaces, falls back to the
                // kind's label, so the title line is never empty.
                Text(
                    text = thread.subject.ifBlank { thread.kind.label() },
                    color = ArtyColors.inkText,
                    style = ArtyTheme.typography.body,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                )
                Text(
                    text = stringResource(
                        Res.string.feedback_thread_subline,
                        thread.status.label(),
                        thread.updatedAt.messageLabel(),
                    ),
                    color = ArtyColors.mutedText2,
                    style = ArtyTheme.typography.caption,
                )
                // When the thread has no last message, neither the spacer nor the preview is
                // drawn. When it has one, the preview is emphasised with ink text only while a
                // reply is unread.
                thread.lastMessage?.let { last ->
                    Spacer(Modifier.height(ArtyTheme.spacing.space4))
                    Text(
                        text = last.text,
                        color = if (thread.hasUnreadReply) ArtyColors.inkText else ArtyColors.mutedText1,
                        style = ArtyTheme.typography.caption,
                        maxLines = 2,
                    )
                }
            }
            // Drill-in indicator.
            Icon(
                imageVector = ArtyIcons.openDetail,
                contentDescription = null,
                modifier = Modifier.size(ROW_ICON_SIZE),
                tint = ArtyColors.mutedText1,
            )
        }
    }
}

/** Transient inline notice with a dismiss control. */
@Composable
fun NoticeBanner(
    notice: FeedbackNotice,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The isError flag alone selects both the icon and its tint, giving an error notice and an
    // informational notice distinct looks with the same layout.
    ArtyCard(modifier = modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = if (notice.isError) ArtyIcons.topicComplaint else ArtyIcons.selected,
                contentDescription = null,
                modifier = Modifier.size(ROW_ICON_SIZE),
                tint = if (notice.isError) ArtyColors.goldTextDeep else ArtyColors.mutedText2,
            )
            Spacer(Modifier.size(ArtyTheme.spacing.space12))
            // A notice that has an argument is formatted with it; otherwise the plain string is
            // used. stringResource returns a non-null string, so the elvis branch runs only when
            // argument is null.
            val message = notice.argument?.let { stringResource(notice.text, it) }
                ?: stringResource(notice.text)
            Text(
                text = message,
                modifier = Modifier.weight(1f),
                color = ArtyColors.inkText,
                style = ArtyTheme.typography.caption,
            )
            // The dismiss icon itself is the clickable control, clipped to a pill. It carries a
            // content description because it has no visible text label.
            Icon(
                imageVector = ArtyIcons.remove,
                contentDescription = stringResource(Res.string.feedback_dismiss),
                modifier = Modifier
                    .size(ROW_ICON_SIZE)
                    .clip(ArtyTheme.shapes.pill)
                    .clickable(onClick = onDismiss),
                tint = ArtyColors.mutedText1,
            )
        }
    }
}

@Preview
@Composable
private fun FeedbackInboxPreview() = ArtyTheme {
}
